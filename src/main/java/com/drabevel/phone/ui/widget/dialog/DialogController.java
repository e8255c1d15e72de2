/*
 * Keeps one process-wide list of dialogs through getInstance. Callers add each dialog they show,
 * and dismiss or dismissAll close them. The list holds the dialogs until they are removed.
 */
package com.drabevel.phone.ui.widget.dialog;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/** The DF pop-ups shown over the lists; scrolling or a tab change closes them. */
public class DialogController {
    private static final DialogController instance = new DialogController();
    private final List<Dialog> dialogs = new ArrayList<>();

    public static DialogController getInstance() { return instance; }

    public void add(Dialog dialog) {
        dialogs.add(dialog);
    }

    /** Closes the newest pop-up. */
    public void dismiss() {
        if (!dialogs.isEmpty()) {
            // Newest first: the last added dialog is removed and closed. Adding the same dialog
            // twice gives it two entries.
            dialogs.remove(dialogs.size() - 1).dismiss();
        }
    }

    public void dismissAll() {
        // Closes the dialogs in the order they were added, then empties the list.
        for (Dialog dialog : dialogs) {
            dialog.dismiss();
        }
        dialogs.clear();
    }
}
