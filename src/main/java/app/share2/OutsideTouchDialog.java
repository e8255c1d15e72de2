/*
 * Dialog base that tells subclasses about touches outside its window: onTouchEvent tests each
 * event with isTouchOutside, calls onOutsideTouch on a hit, then runs the default handling.
 */
package app.share2;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class OutsideTouchDialog extends Dialog
{
	public OutsideTouchDialog(final Context context, final int themeResId)
	{
		super(context, themeResId);
	}
	public final boolean isTouchOutside(final Context context, final MotionEvent motionEvent)
	{
		final int x = (int) motionEvent.getX();
		final int y = (int) motionEvent.getY();
		final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		final View decorView = getWindow().getDecorView();
		// Outside means beyond the decor view by more than the slop: with slop 16 and width 300, x
		// 317 counts, 316 does not.
		return x < -slop || y < -slop || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop;
	}
	@Override
	public boolean onTouchEvent(final MotionEvent motionEvent)
	{
		// Detect touches outside the dialog
		if (isTouchOutside(getContext(), motionEvent))
			onOutsideTouch();
		return super.onTouchEvent(motionEvent);
	}
	public abstract void onOutsideTouch();
}
