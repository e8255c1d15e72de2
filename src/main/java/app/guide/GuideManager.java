/*
 * Keeps one process-wide map from tag to shown GuideView. GuideBuilder adds entries to it,
 * GuideView removes its own entry by tag in showNext, and clickAllGuides clicks every registered
 * view.
 */
package app.guide;

import java.util.HashMap;
import java.util.Map;

/**
 * Guide manager for how to use
 */
public class GuideManager {

    public static class Holder {

        /**
         * Created when Holder is first used, which happens on the first getInstance call.
         */
        public static GuideManager INSTANCE = new GuideManager();

        public static GuideManager getInstance() {
            return INSTANCE;
        }
    }

    public static GuideManager getInstance() {
        return Holder.getInstance();
    }

    public Map<String, GuideView> guideViews = new HashMap<>();

    public GuideManager() {
    }

    public Map<String, GuideView> getGuideViews() {
        return this.guideViews;
    }

    public void clickAllGuides() {
        if (this.guideViews.entrySet().size() > 0) {
            for (Map.Entry<String, GuideView> entry : this.guideViews.entrySet()) {
                GuideView guideView = this.guideViews.get(entry.getKey());
                if (guideView != null) {
                    // performClick runs the view's click listener if one is set; for auto-next
                    // guides that listener calls showNext.
                    guideView.performClick();
                }
            }
        }
    }
}
