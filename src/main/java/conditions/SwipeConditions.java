/*
 * Decides from a SwipeToLoadLayout state whether a header or footer callback may fire. Each check
 * only compares the state with one of the layout's constants, so the checks hold nothing and can
 * be called in any order.
 */
package conditions;

import com.drabevel.common.widget.swipelayout.SwipeToLoadLayout;

/** Which header and footer callbacks a SwipeToLoadLayout state allows. */
public final class SwipeConditions {
    private SwipeConditions() {
    }

    public static final class Checks {
        private Checks() {
        }

        public static boolean canStart(int state) {
            return state == SwipeToLoadLayout.STATE_REFRESHING;
        }

        public static boolean canFinish(int state) {
            return state == SwipeToLoadLayout.STATE_REFRESH_RETURNING;
        }

        public static boolean canShow(int state) {
            return state == SwipeToLoadLayout.STATE_DEFAULT;
        }

        /**
         * Every state numbered below STATE_DEFAULT counts as the pull-down side, so a new header
         * state must stay below it.
         */
        public static boolean canPullDistance(int state) {
            return state < SwipeToLoadLayout.STATE_DEFAULT;
        }

        public static boolean canLoad(int state) {
            return state == SwipeToLoadLayout.STATE_LOADING_MORE;
        }

        /**
         * This mirrors canPullDistance: states above STATE_DEFAULT are the pull-up side.
         */
        public static boolean canLoadDistance(int state) {
            return state > SwipeToLoadLayout.STATE_DEFAULT;
        }

        public static boolean canFinishLoad(int state) {
            return state == SwipeToLoadLayout.STATE_LOAD_MORE_RETURNING;
        }
    }
}
