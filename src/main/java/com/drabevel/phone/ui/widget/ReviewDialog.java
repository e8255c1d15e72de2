/*
 * Builds the review prompt's message and three buttons (rate, feedback, remind later) through
 * DFDialogs. Each button calls its ReviewDialogListener method directly.
 */
package com.drabevel.phone.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.drabevel.phone.R;
import com.drabevel.phone.ui.widget.ReviewPrompt.ReviewDialogListener;

/** The review prompt: rate the app, send feedback, or not now. */
public class ReviewDialog extends Dialog {
    public ReviewDialog(Context context, ReviewDialogListener listener) {
        super(context);
        LinearLayout layout = DFDialogs.content(this, context.getString(R.string.df_review_message));
        // The listener is used without a null check, so it must be non-null. None of the buttons
        // dismiss the dialog.
        DFDialogs.button(layout, context.getString(R.string.df_review_rate), v -> listener.rateOnGooglePlay());
        DFDialogs.button(layout, context.getString(R.string.feedback), v -> listener.openFeedback());
        DFDialogs.button(layout, context.getString(R.string.remind_later), v -> listener.cancelReview());
    }
}
