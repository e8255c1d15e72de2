/*
 * Builds its message and two buttons through DFDialogs in the constructor and forwards each button
 * tap to a single ConfirmDialogListener. The listener is read when a button is tapped, so it can
 * be set after construction.
 */
package com.drabevel.phone.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

/** A question with a confirm and a cancel button. */
public class DFConfirmDialog extends Dialog {
    private ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    /** cancelable: whether back and outside taps close it. */
    public DFConfirmDialog(Context context, boolean cancelable, String content, String confirmText, String cancelText) {
        super(context);
        setCancelable(cancelable);
        LinearLayout layout = DFDialogs.content(this, content);
        // Neither button closes the dialog, so the listener has to dismiss it.
        DFDialogs.button(layout, confirmText, v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        DFDialogs.button(layout, cancelText, v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    /**
     * All three setters write the same field, so the last call wins whichever name it uses.
     */
    public void setConfirmListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setConfirmDialogListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }
}
