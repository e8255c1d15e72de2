/*
 * Sends touches that land outside a dialog's content area to the dialog as outside events, and
 * leaves touches inside the content to normal dispatch. The content bounds are rebuilt on every
 * touch from the content view's current position and size, offset by the left and top insets taken
 * at construction.
 */
package app.ui.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

public class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    /**
     * Scaled window touch slop, used on older platforms to push a rewritten event past the window
     * edge.
     */
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect contentInsets) {
        this.dialog = dialog;
        insetLeft = contentInsets.left;
        insetTop = contentInsets.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int l, r, t, b;
        View content = v.findViewById(Window.ID_ANDROID_CONTENT);
        l = insetLeft + content.getLeft();
        r = l + content.getWidth();
        t = insetTop + content.getTop();
        b = t + content.getHeight();

        RectF region = new RectF(l, t, r, b);

        // Returning false here lets touches inside the content reach the views as usual.
        if (region.contains(event.getX(), event.getY())) {
            return false;
        }

        // The copy is edited so that the caller's original event is left untouched.
        MotionEvent wrappedEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            wrappedEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) { // before P, report the touch as a down event placed outside the window
            wrappedEvent.setAction(MotionEvent.ACTION_DOWN);
            // With a slop of 8 the point becomes (-9, -9), one pixel beyond the slop outside the
            // top-left corner.
            wrappedEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        v.performClick();

        // The dialog's own handling of the copied event decides whether this touch counts as
        // consumed.
        return this.dialog.onTouchEvent(wrappedEvent);
    }

}
