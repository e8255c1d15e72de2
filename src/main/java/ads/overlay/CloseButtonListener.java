/*
 * Click handler that sets the overlay's state to 2 before finishing the hosting activity, so the
 * state is already recorded when finish runs.
 */
package ads.overlay;

import android.view.View;

public final class CloseButtonListener implements View.OnClickListener {
    public final OverlayActivityBase activity;

    public CloseButtonListener(OverlayActivityBase activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        this.activity.state = 2;
        this.activity.activity.finish();
    }
}
