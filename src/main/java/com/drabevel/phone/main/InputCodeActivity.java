/*
 * Lets the user enter either an invite code or an activity code, chosen by the "pageType" intent
 * extra, and submits it through LoginManager. A text watcher keeps the confirm button enabled only
 * while the field has text. Confirm shows a spinner and calls the matching LoginManager method,
 * and its listener hides the spinner and reports the outcome. A successful activity code shows a
 * dialog and clears the field; a successful invite code records the binding, sends a local
 * "bind_invite_code_success" broadcast and closes the screen. A tip label copies a fixed string to
 * the clipboard.
 */
package com.drabevel.phone.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drabevel.phone.R;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.account.prefs.PreferenceUtils;
import com.drabevel.phone.analytics.page.PageTracker;
import com.drabevel.phone.base.activity.BaseActivity;
import com.drabevel.phone.ui.widget.DFConfirmDialog;
import com.drabevel.phone.ui.widget.switchbutton.DFRoundTextView;
import com.drabevel.phone.user.bean.ActivityBean;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.StatusBarUtil;
import com.drabevel.phone.util.ToastUtil;

/**
 * 激活码、邀请码
 */
public class InputCodeActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout layoutBack;
    private TextView tvTitle;
    private EditText etInputCode;
    private ProgressBar pbLoading;
    private DFRoundTextView tvConfirm;
    private TextView tvTip;

    /**
     * onCreate replaces this with the "pageType" extra, which is null when absent. Every check
     * calls equals on the literal, so null never throws.
     */
    private String pageType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_input_code);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        pageType = getIntent().getStringExtra("pageType");

        // Views are bound before the watcher, the listeners and the button state, which all use
        // them. updateConfirmButton then starts the empty field with confirm disabled.
        initViews();
        addInputWatcher();
        bindClickListeners();
        updateConfirmButton();
    }

    private void initViews() {
        tvTitle = findViewById(R.id.tv_title_input_code);
        etInputCode = findViewById(R.id.et_code);
        layoutBack = findViewById(R.id.layout_back_input_code);
        tvConfirm = findViewById(R.id.tv_input_code_confirm);
        pbLoading = findViewById(R.id.input_code_loading_pb);
        tvTip = findViewById(R.id.tv_tip_input_code);

        // Only an exact "invite" gets the invite-code title and hint; any other value, including
        // null, gets the activity-code ones.
        if ("invite".equals(pageType)){
            tvTitle.setText(getResources().getString(R.string.input_invite_code));
            etInputCode.setHint(getResources().getString(R.string.input_invite_code_hint));
        }else{
            tvTitle.setText(getResources().getString(R.string.input_activity_code));
            etInputCode.setHint(getResources().getString(R.string.input_activity_code_hint));
        }
    }

    private void bindClickListeners() {
        layoutBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvTip.setOnClickListener(this);

    }

    /**
     * 输入框变化
     *
     * @return boolean
     */
    private boolean updateConfirmButton() {
        // Confirm is enabled and primary-coloured only for non-empty text; empty text greys it out
        // and disables it, so a blank code cannot be submitted through this button.
        if (!TextUtils.isEmpty(etInputCode.getText().toString())) {
            tvConfirm.setDrawColor(getResources().getColor(R.color.colorPrimary));
            tvConfirm.setEnabled(true);
            return true;
        } else {
            tvConfirm.setDrawColor(getResources().getColor(R.color.color_cccccc));
            tvConfirm.setEnabled(false);
            return false;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back_input_code:
                finish();
                break;
            case R.id.tv_input_code_confirm:
                // This match ignores case. A pageType that is neither "invite" nor "activity" does
                // nothing on confirm and leaves the spinner hidden.
                if ("invite".equalsIgnoreCase(pageType)){
                    pbLoading.setVisibility(View.VISIBLE);
                    bindInviteCode();
                }else if ("activity".equalsIgnoreCase(pageType)){
                    pbLoading.setVisibility(View.VISIBLE);
                    confirmActivityCode();
                }
                break;
            case R.id.tv_tip_input_code:
                // Puts the galrivio_tv string on the clipboard under the label "Label" and
                // confirms with a toast.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", getResources().getString(R.string.galrivio_tv));
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.show(getResources().getString(R.string.add_copied_wechat));
            // The clipboard case falls through to here, which only breaks.
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both page types are tracked under the same "inviteCode" page name.
        PageTracker.browseTracker.open("inviteCode");
        PageTracker.browseTracker.track(pageName);

    }

    private void confirmActivityCode(){
        // Sends the field text as typed. Both listener callbacks hide the spinner, so it never
        // stays up after a reply.
        LoginManager.getInstance().checkActivityCode(etInputCode.getText().toString(), new LoginManager.ActivityCodeListener() {
            @Override
            public void onSuccess(ActivityBean data) {
                pbLoading.setVisibility(View.GONE);
                showCodeSuccessDialog();
                // Clearing the field fires the watcher, which disables confirm again until a new
                // code is typed.
                etInputCode.setText("");
            }

            @Override
            public void onError(int errorCode) {
                pbLoading.setVisibility(View.GONE);
                Logger.logError("InputCodeActivity", "confirmActivityCode failed: errorCode :" + errorCode);
                // Server codes 1140011 to 1140015 each get their own message; any other code, for
                // example 1140016, gets the generic invalid-activity-code text.
                switch (errorCode) {
                    case 1140011://ACTIVITY_CODE_INVALID 1140011
                        ToastUtil.show(getResources().getString(R.string.error_activitycode_invalid));
                        break;
                    case 1140012://ACTIVITY_CODE_ACTIVITY_NOT_START 1140012
                        ToastUtil.show(getResources().getString(R.string.error_activity_not_start));
                        break;
                    case 1140013://ACTIVITY_CODE_ACTIVITY_FINISH 1140013
                        ToastUtil.show(getResources().getString(R.string.error_activity_finish));
                        break;
                    case 1140014://ACTIVITY_CODE_USED_DEVICE 1140014
                        ToastUtil.show(getResources().getString(R.string.error_activitycode_used_device));
                        break;
                    case 1140015: ////ACTIVITY_CODE_USED_AGAIN 1140015
                        ToastUtil.show(getResources().getString(R.string.error_activitycode_used_again));
                        break;
                    default:
                        ToastUtil.show(getResources().getString(R.string.activity_code_invalid));
                        break;
                }
            }
        });

    }

    private void showCodeSuccessDialog() {
        // Shows the code_success_check_email text. Both buttons only dismiss the dialog, so it is
        // purely informational.
        final DFConfirmDialog dialog = new DFConfirmDialog(this, true, getString(R.string.code_success_check_email), getString(R.string.sure), getString(R.string.cancel));
        dialog.setListener(new DFConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 绑定邀请码
     */
    private void bindInviteCode() {
        // Follows the same pattern as confirmActivityCode: raw field text in, spinner hidden in
        // both callbacks.
        LoginManager.getInstance().submitInviteCode(etInputCode.getText().toString(), new LoginManager.InviteCodeListener() {

            @Override
            public void onError(int errorCode) {
                pbLoading.setVisibility(View.GONE);
                // 1140010, 1140016 and 1140018 get specific messages; any other code falls back to
                // the generic invalid-invite-code text.
                switch (errorCode) {
                    case 1140010://INVITE_CODE_INVALID 1140010
                        ToastUtil.show(getResources().getString(R.string.error_invitecode_invalid));
                        break;
                    case 1140016:///INVITE_CODE_USED 1140016
                        ToastUtil.show(getResources().getString(R.string.error_invitecode_used));
                        break;
                    case 1140018://INVITE_CODE_MYSELF
                        ToastUtil.show(getResources().getString(R.string.error_invitecode_myself));
                        break;
                    default:
                        ToastUtil.show(getResources().getString(R.string.invite_code_invalid));
                        break;
                }

            }

            @Override
            public void onSuccess() {
                pbLoading.setVisibility(View.GONE);
                ToastUtil.show(getResources().getString(R.string.invite_code_success));
                // Records the binding with this activity and the uid stored in PreferenceUtils
                // before the screen closes.
                LoginManager.bindInvite(InputCodeActivity.this, PreferenceUtils.getUid());
                Intent intent = new Intent();
                intent.setAction("bind_invite_code_success");
                // A local broadcast reaches only receivers registered through
                // LocalBroadcastManager in this process. It is sent before finish so listeners
                // learn of the binding while this screen closes.
                LocalBroadcastManager.getInstance(InputCodeActivity.this).sendBroadcast(intent);
                finish();

            }
        });

    }

    private void addInputWatcher() {
        etInputCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every edit, including the programmatic setText("") after a successful
                // activity code.
                updateConfirmButton();

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Not Needed .
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Not Needed .
            }
        });
    }

}
