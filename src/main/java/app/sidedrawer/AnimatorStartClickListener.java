/*
 * Click listener that calls start on its AnimatorSet on every click of its view.
 */
package app.sidedrawer;

import android.animation.AnimatorSet;
import android.view.View;

public final class AnimatorStartClickListener implements View.OnClickListener {

  public final AnimatorSet animatorSet;

  public AnimatorStartClickListener(AnimatorSet animatorSet) {
    this.animatorSet = animatorSet;
  }

  @Override
  public final void onClick(View view) {
    this.animatorSet.start();
  }

}
