package ads.overlay;

import android.app.Activity;

/**
 * Adds nothing to OverlayActivityBase. All behaviour comes from the base class.
 */
public final class OverlayActivity extends OverlayActivityBase {


    /**
     * Creates this overlay.
     * @param activity the hosting activity
     */
    public OverlayActivity(Activity activity) {
        super(activity);
    }
}
