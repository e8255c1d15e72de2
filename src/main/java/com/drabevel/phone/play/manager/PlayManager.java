/*
 * Gives Java callers the Kotlin PlayBackManager singleton under the nested name
 * PlayManager.PlayBackManager, a holder that cannot be instantiated.
 */
package com.drabevel.phone.play.manager;

/** The player's managers, under the names the play views use. */
public final class PlayManager {
    private PlayManager() {
    }

    /** The one {@link com.drabevel.phone.play.manager.PlayBackManager}, as PlayManager.PlayBackManager. */
    public static final class PlayBackManager {
        private PlayBackManager() {
        }

        public static com.drabevel.phone.play.manager.PlayBackManager getInstance() {
            // The Kotlin companion function lacks @JvmStatic, so Java reaches it through the
            // Companion object.
            return com.drabevel.phone.play.manager.PlayBackManager.Companion.getInstance();
        }
    }
}
