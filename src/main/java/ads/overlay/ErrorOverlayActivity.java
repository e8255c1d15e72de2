/*
 * Overlay whose r4 logs that the overlay parcel is null or invalid, sets state to 4 and finishes
 * the hosting activity at once without building any content.
 */
package ads.overlay;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.internal.util.C_2;

public final class ErrorOverlayActivity extends OverlayActivityBase {

    /**
     * Creates this overlay.
     * @param activity the hosting activity
     */
    public ErrorOverlayActivity(Activity activity) {
        super(activity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void r4(Bundle bundle) {
        C_2.class__3("AdOverlayParcel is null or does not contain valid overlay type.");
        this.state = 4;
        this.activity.finish();
    }
}
