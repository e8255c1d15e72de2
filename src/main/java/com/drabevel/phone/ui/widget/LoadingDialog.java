/*
 * Uses a bare ProgressBar as its whole content. Because it is not cancelable, back and outside
 * taps leave it open until dismiss is called.
 */
package com.drabevel.phone.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A spinner over the screen while a request runs. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
