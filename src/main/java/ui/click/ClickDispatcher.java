/*
 * Binds a fixed position to a click listener, so one ClickHandler can serve many views and still
 * learn which index was clicked.
 */
package ui.click;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final ClickHandler callback;
    public final int index;

    public interface ClickHandler {
        void onItemClick(int position, View view);
    }

    public ClickDispatcher(ClickHandler handler, int index) {
        this.callback = handler;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(this.index, view);
    }
}
