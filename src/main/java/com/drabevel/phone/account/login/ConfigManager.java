/*
 * Shows the review prompt once per install, on the screen that was last registered. onDataLoaded
 * decides whether the prompt is due, and it shows the prompt at once only when a listener was
 * attached and the screen is not finishing. Otherwise hasPendingDialog stays true until
 * showPending is called. The settings flag written by showPending keeps the prompt from coming
 * back.
 */
package com.drabevel.phone.account.login;

import android.app.Activity;
import android.app.Dialog;

import com.drabevel.phone.ui.widget.ReviewDialog;
import com.drabevel.phone.ui.widget.ReviewPrompt.ReviewDialogListener;
import com.drabevel.phone.util.PrefUtil;

/**
 * The prompt the app shows once the user's content has loaded for the first time (the review
 * prompt); shown once, on the main screen, or kept pending until the main screen is back.
 */
public class ConfigManager {
    /**
     * One shared instance, so every screen sees the same pending flag, activity and dialog.
     */
    private static final ConfigManager instance = new ConfigManager();
    private static final String KEY_SHOWN = "review_prompt_shown";
    /**
     * True from the moment the prompt becomes due until showPending runs.
     */
    public boolean hasPendingDialog;
    private boolean refreshNeeded;
    private Activity activity;
    private ReviewDialogListener listener;
    private Dialog dialog;

    public static ConfigManager getInstance() { return instance; }

    public void init() {
        // Clears only the pending flag; the activity, the listener and the last dialog stay.
        hasPendingDialog = false;
    }

    /** The main screen that shows the prompt and takes its choices. */
    public void attach(Activity activity, ReviewDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** The screen now in front. */
    public void register(Activity activity) {
        // Replaces the activity but keeps the listener given to attach.
        this.activity = activity;
    }

    public Dialog getDialog() { return dialog; }

    /** The settings are to be loaded again (after playback asked about mobile data). */
    public void setRefreshNeeded(boolean refreshNeeded) { this.refreshNeeded = refreshNeeded; }

    /** The user's content loaded: the prompt is due unless it was shown before. */
    public void onDataLoaded() {
        // Without a screen there is nothing to show on, and once the settings flag is set the
        // prompt never comes back.
        if (activity == null || PrefUtil.getBoolean(activity, KEY_SHOWN)) {
            return;
        }
        hasPendingDialog = true;
        // The prompt stays pending, not dropped, when no listener is attached or the screen is
        // finishing.
        if (listener != null && !activity.isFinishing()) {
            showPending(activity, listener);
        }
    }

    public void showPending(Activity activity, ReviewDialogListener listener) {
        // Clears the flag first, so a second call while a dialog is open builds another dialog.
        hasPendingDialog = false;
        dialog = new ReviewDialog(activity, listener);
        dialog.show();
        // Recorded only after show(), so onDataLoaded returns early from then on.
        PrefUtil.putBoolean(activity, KEY_SHOWN, true);
    }

    /** The live channels' settings (e.g. how many hours they keep for playback), by program id. */
    public final java.util.Map<String, com.drabevel.phone.data.bean.ConfigurationBean.LiveBean> liveConfigs = new java.util.HashMap<>();
}
