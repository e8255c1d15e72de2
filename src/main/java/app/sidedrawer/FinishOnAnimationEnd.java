/*
 * Animator listener that, when the animation ends, calls finish on the object returned by the
 * fragment's Q0.
 */
package app.sidedrawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.tv.ads.controls.SideDrawerFragment;

public final class FinishOnAnimationEnd extends AnimatorListenerAdapter {

  public final SideDrawerFragment fragment;

  public FinishOnAnimationEnd(SideDrawerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    fragment.Q0().finish();
  }
}
