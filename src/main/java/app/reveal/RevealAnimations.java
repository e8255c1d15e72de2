/*
 * Builds circular-reveal animators for a view that implements CircularRevealContract, plus a
 * listener that forwards animation start and end to that view. The animator plays two parts
 * together: a property animator on the view's RevealInfo and the platform circular reveal. Both
 * run from the current radius to the target radius.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class RevealAnimations {
    public static Animator createCircularRevealAnimator (final CircularRevealContract info, final float centerX, final float centerY, final float radius) {
        //noinspection unchecked
        final ObjectAnimator revealInfoAnimator = ObjectAnimator.ofObject(info, CircularRevealContract.RevealProperty.REVEAL_INFO, CircularRevealContract.RevealInfoEvaluator.EVALUATOR, new CircularRevealContract.RevealInfo(centerX, centerY, radius));

        // The platform reveal takes its start radius from the RevealInfo already set on the view,
        // so that info must be set before this call. The info is also cast to View, so the
        // implementer must be a View.
        final CircularRevealContract.RevealInfo startingRevealInfo = info.getRevealInfo();
        if (startingRevealInfo == null)
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");

        // The centre is truncated to int for the platform call (10.7 becomes 10), while the
        // RevealInfo animator keeps the float centre.
        final Animator circularRevealAnimator = ViewAnimationUtils.createCircularReveal((View) info, (int) centerX, (int) centerY, startingRevealInfo.radius, radius);
        final AnimatorSet revealAnimatorSet = new AnimatorSet();
        revealAnimatorSet.playTogether(revealInfoAnimator, circularRevealAnimator);

        return revealAnimatorSet;
    }

    /**
     * The returned listener calls onRevealStart and onRevealEnd on the same object, so the view is
     * told when the reveal begins and finishes.
     */
    public static Animator.AnimatorListener createAnimatorListener (final CircularRevealContract info) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart (final Animator animation) {
                info.onRevealStart();
            }

            @Override
            public void onAnimationEnd (final Animator animation) {
                info.onRevealEnd();
            }
        };
    }
}
