/*
 * Back-press callback that is enabled from construction and starts its AnimatorSet when a back
 * press is dispatched to it.
 */
package app.sidedrawer;

import android.animation.AnimatorSet;

import com.google.android.tv.ads.controls.SideDrawerFragment;

public final class BackPressStartCallback extends androidx.activity.OnBackPressedCallback {

  public final AnimatorSet animatorSet;

  public BackPressStartCallback(SideDrawerFragment fragment, boolean b, AnimatorSet animatorSet) {
    super(true);
    this.animatorSet = animatorSet;
  }

  @Override
  public final void handleOnBackPressed() {
    animatorSet.start();
  }
}
