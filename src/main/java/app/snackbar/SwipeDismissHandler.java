/*
 * Pauses the shared SnackbarManager timeout when a touch goes down inside the child view, and
 * resumes it when the touch ends or is cancelled, for the callback stored in listener. The
 * constructor configures the given SwipeDismissBehavior.
 */
package app.snackbar;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissHandler {
    public SnackbarManager.Callback listener;

    public SwipeDismissHandler(SwipeDismissBehavior<?> behavior) {
        behavior.instanceof__3(0.1f);
        behavior.implements__3(0.6f);
        behavior.setSwipeDirection(0);
    }

    public void onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
                    SnackbarManager.getInstance().pause(listener);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Runs on up or cancel wherever the pointer is, and does nothing unless listener
                // owns the current record and that record is paused.
                SnackbarManager.getInstance().resume(listener);
                break;
        }
    }

   public boolean  canSwipeDismiss(View child) {
        return child instanceof SwipeableView;
    }
}
