/*
 * Shows the upgrade's version name over its content lines and offers one button, which calls
 * onUpgrade. No cancel button is added.
 */
package com.drabevel.phone.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.drabevel.phone.R;
import com.drabevel.phone.data.zype.bean.ZypeUpgradeInfo;

/** The upgrade this version needs: only "download now". */
public class ForceUpgradeDialog extends Dialog {
    private UpgradeListener listener;

    public interface UpgradeListener {
        void onUpgrade();
    }

    public ForceUpgradeDialog(Context context, ZypeUpgradeInfo info) {
        super(context);
        // A version name "2.1" with contents ["Fixes", "Speed"] reads "2.1\nFixes\nSpeed". With
        // null contents the message is the name plus a trailing newline. A null info throws here.
        LinearLayout layout = DFDialogs.content(this, info.getVersionName() + "\n" + TextUtils.join("\n", info.getContents() == null ? new String[0] : info.getContents().toArray()));
        DFDialogs.button(layout, context.getString(R.string.download_now), v -> {
            if (listener != null) {
                listener.onUpgrade();
            }
        });
    }

    public void setListener(UpgradeListener listener) {
        this.listener = listener;
    }
}
