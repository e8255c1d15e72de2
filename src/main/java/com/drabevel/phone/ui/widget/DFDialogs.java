/*
 * Builds a dialog's view in code: content must run first, because it installs a padded vertical
 * layout holding the message. Each button call then appends a text button below what is already
 * there, in call order.
 */
package com.drabevel.phone.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevel.phone.util.DensityUtil;

/** Builds the DF dialogs' plain content: a message and a row of text buttons. */
final class DFDialogs {
    static LinearLayout content(Dialog dialog, CharSequence message) {
        Context context = dialog.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = DensityUtil.dp2px(context, 20f);
        layout.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        // Replaces any content view the dialog had before.
        dialog.setContentView(layout);
        return layout;
    }

    static TextView button(LinearLayout layout, CharSequence label, View.OnClickListener listener) {
        TextView button = new TextView(layout.getContext());
        int pad = DensityUtil.dp2px(layout.getContext(), 12f);
        // Top padding only, which spaces each button from the view above it.
        button.setPadding(0, pad, 0, 0);
        button.setText(label);
        button.setOnClickListener(listener);
        layout.addView(button);
        return button;
    }

    private DFDialogs() {
    }
}
