/*
 * Shows the upgrade's version name and content lines, then an upgrade button and a cancel button
 * with caller-given labels. Each button forwards to the listener, which is read at tap time.
 */
package com.drabevel.phone.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.drabevel.phone.data.zype.bean.ZypeUpgradeInfo;

/** A newer version the user may take now or later. */
public class OptionalUpgradeDialog extends Dialog {
    private OptionalUpgradeListener listener;

    public interface OptionalUpgradeListener {
        void onUpgrade();

        void onCancel();
    }

    public OptionalUpgradeDialog(Context context, String upgradeText, String cancelText, ZypeUpgradeInfo info) {
        super(context);
        // Content lines are joined one per line below the version name. Null contents leave only
        // the name followed by a newline. Neither button dismisses the dialog.
        LinearLayout layout = DFDialogs.content(this, info.getVersionName() + "\n" + TextUtils.join("\n", info.getContents() == null ? new String[0] : info.getContents().toArray()));
        DFDialogs.button(layout, upgradeText, v -> {
            if (listener != null) {
                listener.onUpgrade();
            }
        });
        DFDialogs.button(layout, cancelText, v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setListener(OptionalUpgradeListener listener) {
        this.listener = listener;
    }
}
