/*
 * Binds a fixed position to a click listener, so one callback can serve many views and receive the
 * stored position with each clicked view.
 */
package app.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public interface Callback {
        void onItemClick(int position, View view);
    }

    public final Callback callback;
    public final int position;

    public PositionClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }
}
