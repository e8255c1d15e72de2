/*
 * Holds the three callbacks that ReviewDialog's buttons call.
 */
package com.drabevel.phone.ui.widget.ReviewPrompt;

/** The choices of the review prompt. */
public interface ReviewDialogListener {
    void rateOnGooglePlay();

    void cancelReview();

    void openFeedback();
}
