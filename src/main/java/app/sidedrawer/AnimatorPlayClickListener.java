/*
 * Click listener that starts its AnimatorSet each time the view it is set on is clicked.
 */
package app.sidedrawer;

import android.animation.AnimatorSet;
import android.view.View;

public final class AnimatorPlayClickListener implements View.OnClickListener {

  public final AnimatorSet animatorSet;

  public AnimatorPlayClickListener(AnimatorSet animatorSet) {
    this.animatorSet = animatorSet;
  }

  @Override
  public final void onClick(View view) {
    this.animatorSet.start();
  }

}
