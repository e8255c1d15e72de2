/*
 * Shows the login screen and runs four sign-in routes: email and password, Google, Facebook, and a
 * hand-off to a separate phone login screen. Typing in the name field schedules a check 500 ms
 * later through a Handler, and that check sets isEmailInput; updateLoginButton enables the button
 * only when that flag is set and the password is non-empty. The email, Google and Facebook routes
 * each call LoginManager.login with their own arguments, and on success each reports a login event
 * to StatisticsReporter and Firebase, then opens DFMainActivity if the need_jump extra was set.
 * onResume records the page start time, and onPause uses it to report a browse event.
 */
package com.drabevel.phone.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.drabevel.phone.R;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.account.prefs.PreferenceUtils;
import com.drabevel.phone.base.activity.BaseActivity;
import com.drabevel.phone.data.iof.bean.IofLoginBean;
import com.drabevel.phone.firebase.FirebaseHelper;
import com.drabevel.lib_ucenter.page.PhoneLoginActivity;
import com.drabevel.module_me.page.help.HelpCenterActivity;
import com.drabevel.phone.report.StatisticsReporter;
import com.drabevel.phone.analytics.page.PageTracker;
import com.drabevel.phone.statistics.bean.BrowseEvent;
import com.drabevel.phone.statistics.bean.UserLoginEvent;
import com.drabevel.phone.ui.widget.DFConfirmDialog;
import com.drabevel.phone.ui.widget.DFTextInputLayout;
import com.drabevel.phone.ui.widget.LoadingDialog;
import com.drabevel.phone.ui.widget.switchbutton.DFRoundTextView;
import com.drabevel.phone.user.bean.LoginBean;
import com.drabevel.phone.util.ActivityNavigator;
import com.drabevel.phone.util.ActivityStack;
import com.drabevel.phone.util.AppInitUtil;
import com.drabevel.phone.util.AppUtil;
import com.drabevel.phone.util.KeyboardUtils;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.StatusBarUtil;
import com.drabevel.phone.util.StringUtil;
import com.drabevel.phone.util.ToastUtil;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Registered as the click listener for every tappable view wired in initViews; onClick tells them
 * apart by view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginManager.LoadingListener {
    private static final String TAG = "LoginActivity";

    private View rootLayout;
    private DFTextInputLayout nameInput;
    private DFTextInputLayout passwordInput;
    private ImageView eyeIcon;
    private DFRoundTextView loginButton;
    private TextView forgetPasswordView;
    private TextView signupTipView;
    private TextView errorView;
    private LoadingDialog loadingDialog;
    /**
     * Set in each onResume and read by reportBrowseEvent in onPause, so each browse event measures
     * one visible period; it stays 0 before the first resume.
     */
    private long pageStartTime = 0;
    /**
     * Read from the need_jump extra; when true, every successful login opens DFMainActivity, and
     * the value is forwarded to the phone and signup screens.
     */
    private boolean needJump;
    /**
     * Read from the close_to_main extra; when true, the close icon and back key open
     * DFMainActivity before finishing, and the value is forwarded to the signup screen.
     */
    private boolean closeToMain = false;
    /**
     * Written only when the handler handles message 1, so it trails the name text by the 500 ms
     * delay; it starts false, which keeps the button disabled until a check passes.
     */
    private boolean isEmailInput = false;
    /**
     * Built in setupHandler before any text listener is attached, because the name listener and
     * delayEmailCheck use it right away.
     */
    private Handler handler;
    private TextView helpView;

    private ImageView facebookLoginIcon;
    private ImageView googleLoginIcon;
    private ImageView phoneLoginIcon;
    /**
     * Created in onCreate; onActivityResult passes every result that is not the Google request to
     * it, which is how the Facebook callback receives its outcome.
     */
    private CallbackManager callbackManager;
    private ImageView closeIcon;

    /**
     * Enables and colours the button only when the last email check passed and the password is
     * non-empty; otherwise it greys and disables it. The returned flag lets the keyboard Done
     * handler reuse the same gate. Example: valid email with an empty password gives a grey button
     * and false.
     */
    private boolean updateLoginButton() {
        if (isEmailInput) {
            if (!TextUtils.isEmpty(passwordInput.getText())) {
                loginButton.setDrawColor(getResources().getColor(R.color.colorPrimary));
                loginButton.setEnabled(true);
                return true;
            } else {
                loginButton.setDrawColor(getResources().getColor(R.color.color_cccccc));
                loginButton.setEnabled(false);
                return false;
            }

        } else {
            loginButton.setDrawColor(getResources().getColor(R.color.color_cccccc));
            loginButton.setEnabled(false);
            return false;
        }
    }

    /**
     * Sends message 1 after 500 ms. The name listener clears all pending callbacks before each
     * call, so a burst of typing triggers only one check. Example: five keystrokes 100 ms apart
     * produce one check, 500 ms after the fifth.
     */
    private void delayEmailCheck() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 向Handler 发送消息
                handler.sendEmptyMessage(1);
            }
        }, 500);
    }

    /**
     * Both flags default to false when the extras are absent; this runs first in setupListeners so
     * later code sees the launch values.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        needJump = intent.getBooleanExtra("need_jump", false);
        closeToMain = intent.getBooleanExtra("close_to_main", false);
    }

    /**
     * Request code that marks the Google result in onActivityResult; any other code is passed to
     * the Facebook callback manager.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * Does nothing when AppUtil has no Google client, so no result comes back and no loading
     * dialog is shown.
     */
    private void startGoogleSignIn() {
        if (AppUtil.getGoogleClient() != null) {
            startActivityForResult(AppUtil.getGoogleClient().getSignInIntent(), RC_SIGN_IN);
        }
    }

    /**
     * On confirm, opens the dialler with a fixed number already filled in; ACTION_DIAL does not
     * place the call itself. Both buttons dismiss the dialog.
     */
    private void showHelpDialog() {
        String content = getString(R.string.help_info);

        DFConfirmDialog confirmDialog = new DFConfirmDialog(this, false, content, getString(R.string.one_key_call), getString(R.string.cancel));
        confirmDialog.show();
        confirmDialog.setConfirmListener(new DFConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0015550100"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityNavigator.navigate(LoginActivity.this, null, intent);

                confirmDialog.dismiss();

            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Order matters: the intent flags are read and the handler is built before the text listeners
     * are attached. The last two calls set the starting state: button disabled, error hidden.
     */
    private void setupListeners() {
        readIntentExtras();

        setupHandler();

        nameInput.setOnTextChangeListener(new DFTextInputLayout.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passing null removes both the pending delayed runnable and any queued message 1,
                // so the 500 ms wait starts again from this keystroke.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                delayEmailCheck();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onAfterTextChanged(CharSequence s) {
            }
        });

        passwordInput.setOnTextChangeListener(new DFTextInputLayout.TextChangeListener() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Password edits update the button at once, with no delay, using whatever
                // isEmailInput the last name check left.
                updateLoginButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onAfterTextChanged(CharSequence s) {
            }
        });


        passwordInput.setOnEditorActionListener(new DFTextInputLayout.EditorActionListener() {
            @Override
            public boolean onEditorAction2(int actionId) {
                // Done is consumed (returns true) only when the button would be enabled. A name
                // containing the visitor suffix shows the login_fail error instead of logging in.
                // In all other cases it returns false, so the keyboard's default action still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (updateLoginButton()) {
                        if (!isVisitorAccount()) {
                            loginWithEmail();
                        } else {
                            setErrorVisible(true);
                            showError(getResources().getString(R.string.login_fail));
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        updateLoginButton();

        setErrorVisible(false);
    }

    @SuppressLint("HandlerLeak")
    private void setupHandler() {
        // A Handler built without a Looper binds to the calling thread's looper, which is the main
        // thread here because this runs from onCreate. That is why handleMessage can touch views
        // directly.
        handler = new Handler() {
            //handleMessage为处理消息的方法
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 判断发送的消息
                if (msg.what == 1) {
                    // The email test drives the error view, isEmailInput and the button. A
                    // non-email name shows the error view with whatever text it currently holds.
                    boolean isEmail = StringUtil.isEmail(nameInput.getText());
                    Logger.debug(TAG, "checkIsEmail : " + isEmail);
                    if (isEmail) {
                        setErrorVisible(false);
                        isEmailInput = true;
                    } else {
                        setErrorVisible(true);
                        isEmailInput = false;
                    }
                    updateLoginButton();
                }
            }
        };
    }

    /**
     * Finds the views in activity_login, registers this activity for clicks and creates the
     * loading dialog. It must run before setupListeners, which uses nameInput, passwordInput and
     * loginButton.
     */
    private void initViews() {

        forgetPasswordView = findViewById(R.id.tv_forget);
        nameInput = findViewById(R.id.df_et_name);
        passwordInput = findViewById(R.id.df_et_password);
        passwordInput.setMaxCount(20);
        loginButton = findViewById(R.id.tv_login_activity);
        signupTipView = findViewById(R.id.tv_signup_tip2);
        errorView = findViewById(R.id.tv_error);
        eyeIcon = findViewById(R.id.iv_eye);
        closeIcon = findViewById(R.id.iv_close_login);
        helpView = findViewById(R.id.tv_login_help);
        helpView.setOnClickListener(this);
        findViewById(R.id.iv_help).setOnClickListener(this);
        rootLayout = findViewById(R.id.cl_root);
        loadingDialog = new LoadingDialog(LoginActivity.this);
        StatusBarUtil.setLightStatusBar(getWindow(), true);
        AppInitUtil.getInstance(this).getLanguage();

        loginButton.setOnClickListener(this);
        signupTipView.setOnClickListener(this);
        eyeIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);

        phoneLoginIcon = findViewById(R.id.iv_phone_login);
        phoneLoginIcon.setOnClickListener(this);
        facebookLoginIcon = findViewById(R.id.iv_facebook_login);
        facebookLoginIcon.setOnClickListener(this);
        googleLoginIcon = findViewById(R.id.iv_google_login);
        googleLoginIcon.setOnClickListener(this);

    }

    /**
     * A case-sensitive substring test on the raw name text, not a suffix test, so the visitor
     * domain matches anywhere in the input.
     */
    private boolean isVisitorAccount() {
        String google_account = nameInput.getText().toString();
        if (google_account.contains("@visitor.example")) {
            return true;
        }
        return false;
    }

    /**
     * Shows loading, hides the error and marks LoginManager as loading before the call. Name and
     * password are trimmed, and the token fields are empty. The route passes "1" where the social
     * routes pass "3". After that, the manager's onLoading callbacks control the dialog.
     */
    private void loginWithEmail() {
        showLoading(true);
        setErrorVisible(false);
        LoginManager.getInstance().setLoading(true);
        LoginManager.getInstance().login(LoginActivity.this,
                nameInput.getText().trim(),
                passwordInput.getText().trim(),
                "", "",
                "",
                "", "1", IofLoginBean.class, "email",
                new LoginManager.LoginCallback() {
                    @Override
                    public void onError(int code) {
                        // Code 74202 gets the incorrect-username-or-password toast; every other
                        // code gets the generic try-later toast.
                        if (74202 == code) {
                            ToastUtil.show(getResources().getString(R.string.username_password_incorrect));
                        } else {
                            ToastUtil.show(getResources().getString(R.string.login_failed_try_later));
                        }
                    }

                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        UserLoginEvent.Content content = new UserLoginEvent.Content();
                        // The user name is lowercased before encodeName, so the same account is
                        // reported the same way whatever case was typed.
                        content.setUserName(PageTracker.BrowseTracker.encodeName(loginBean.userName.toLowerCase()));
                        content.setUuid(AppUtil.getUuid());
                        content.setType("email");


                        UserLoginEvent userLoginEvent = new UserLoginEvent();
                        userLoginEvent.setContent(content);
                        userLoginEvent.setEventName("signInEvent");
                        userLoginEvent.setPageName("login");
                        userLoginEvent.setTime(System.currentTimeMillis());

                        JSONObject userObject = userLoginEvent.toJson();
                        StatisticsReporter.getInstance().reportUserLogin(userObject, pageName);


                        Bundle bundle = new Bundle();
                        bundle.putString("type", "email");
                        FirebaseHelper.FirebaseLogger.logEvent("login", bundle);

                        // The callback navigates to the main screen only when need_jump was set;
                        // it never finishes this activity itself.
                        if (needJump) {
                            ActivityNavigator.navigate(LoginActivity.this, DFMainActivity.class, null);
                        }
                    }

                    @Override
                    public void onLoading(boolean loading) {
                        showLoading(loading);
                    }
                });
    }

    /**
     * Duration is whole seconds rounded down, with a minimum of 1. Example: 800 ms gives 0,
     * reported as 1; 2500 ms gives 2. The clock is read separately for close time and duration, so
     * they can differ by a millisecond.
     */
    private void reportBrowseEvent() {
        BrowseEvent browseEvent = new BrowseEvent();
        browseEvent.setOpenTime(pageStartTime);
        browseEvent.setCloseTime(System.currentTimeMillis());

        if ((System.currentTimeMillis() - pageStartTime) / 1000 < 1) {
            browseEvent.setDuration(1);
        } else {
            browseEvent.setDuration((int) ((System.currentTimeMillis() - pageStartTime) / 1000));
        }

        browseEvent.setPageName("login");
        JSONObject userObject = browseEvent.toJson();
        StatisticsReporter.getInstance().reportBrowse(userObject, pageName);
    }

    /**
     * Clicking the eye icon only moves the password cursor to the end of the text.
     */
    private void moveCursorToEnd() {
        passwordInput.setSelection(passwordInput.getText().length());
    }

    /**
     * On each finger-down, hides the keyboard when the touch falls outside the focused view. It
     * still calls super, so the touch is delivered as normal.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideTouch(v, ev)) {
                hideInputMethod(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The Google result is picked out by its request code; everything else goes to the Facebook
     * callback manager. The null check covers a result that arrives before onCreate created the
     * manager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // getSignedInAccountFromIntent wraps a failure or cancellation in the task, so the
            // failure surfaces as an ApiException from getResult below.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        } else {
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * On success, passes the account to updateUI for the login call. On ApiException, logs the
     * status code, shows a toast and hides the loading dialog.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Signed in with Google, log in to the account service with its token.
            updateUI(account);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Logger.error(TAG, "google login failed code=" + e.getStatusCode());
            ToastUtil.show(getResources().getString(R.string.google_login_fail));
            showLoading(false);
        }
    }

    /**
     * Sends the Google ID token in the third argument with "google" and "3", and leaves name and
     * password empty. getIdToken returns null unless the client was set up to request an ID token.
     */
    private void updateUI(GoogleSignInAccount account) {
        String accessToken = account.getIdToken();
        // Only a mask is logged: "***" when a token exists, otherwise an empty string.
        Logger.debug(TAG, "google accessToken=" + (TextUtils.isEmpty(accessToken) ? "" : "***"));
        showLoading(true);

        LoginManager.getInstance().login(LoginActivity.this,
                "",
                "",
                accessToken,
                "", "",
                "google", "3", IofLoginBean.class, "google",
                new LoginManager.LoginCallback() {
                    @Override
                    public void onError(int code) {
                        Logger.error(TAG, "google-iof login onError:" + code);
                        // Same error-code mapping as the email route, plus a log line with the raw
                        // code.
                        if (74202 == code) {
                            ToastUtil.show(getResources().getString(R.string.username_password_incorrect));
                        } else {
                            ToastUtil.show(getResources().getString(R.string.login_failed_try_later));
                        }
                    }

                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        Logger.debug(TAG, "google-iof loginbean=" + loginBean);
                        UserLoginEvent.Content content = new UserLoginEvent.Content();
                        // The login event and Firebase event carry "google" as the type; the rest
                        // matches the email route.
                        content.setUserName(PageTracker.BrowseTracker.encodeName(loginBean.userName.toLowerCase()));
                        content.setUuid(AppUtil.getUuid());
                        content.setType("google");


                        UserLoginEvent userLoginEvent = new UserLoginEvent();
                        userLoginEvent.setContent(content);
                        userLoginEvent.setEventName("signInEvent");
                        userLoginEvent.setPageName("signup");
                        userLoginEvent.setTime(System.currentTimeMillis());
                        JSONObject userObject = userLoginEvent.toJson();
                        StatisticsReporter.getInstance().reportUserLogin(userObject, pageName);

                        Bundle bundle = new Bundle();
                        bundle.putString("type", "google");
                        FirebaseHelper.FirebaseLogger.logEvent("login", bundle);

                        if (needJump) {
                            ActivityNavigator.navigate(LoginActivity.this, DFMainActivity.class, null);
                        }
                    }

                    @Override
                    public void onLoading(boolean loading) {
                        showLoading(loading);
                    }
                });
    }

    /**
     * Does the same as the close icon, including opening the main screen when close_to_main is
     * set. It finishes directly instead of calling super.
     */
    @Override
    public void onBackPressed() {
        if (closeToMain) {
            ActivityNavigator.navigate(LoginActivity.this, DFMainActivity.class, null);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_root: {
                KeyboardUtils.hideKeyboard(this);
            }
            break;
            case R.id.iv_eye: {
                moveCursorToEnd();
            }
            break;
            case R.id.tv_login_activity: {
                if (!isVisitorAccount()) {
                    loginWithEmail();
                } else {
                    setErrorVisible(true);
                    showError(getResources().getString(R.string.login_fail));
                }
            }
            break;
            // Opens the reset screen with pageType 2.
            case R.id.tv_forget: {
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                intent.putExtra("pageType", 2);
                ActivityNavigator.navigate(LoginActivity.this, ForgetPasswordActivity.class, intent);
            }
            break;
            // Forwards need_jump and adds this activity to ActivityStack. The activity stays open
            // here, whereas the signup route below finishes it.
            case R.id.iv_phone_login: {
                Intent intent = new Intent(this, PhoneLoginActivity.class);
                intent.putExtra("need_jump", needJump);
                ActivityNavigator.navigate(LoginActivity.this, PhoneLoginActivity.class, intent);
                ActivityStack.getStack().add(this);
            }
            break;
            case R.id.iv_help: {
                showHelpDialog();
            }
            break;
            // Forwards both flags and finishes, so back from signup does not return here.
            case R.id.tv_signup_tip2: {
                Intent intent = new Intent(this, NewSignupActivity.class);
                intent.putExtra("close_to_main", closeToMain);
                intent.putExtra("need_jump", needJump);
                ActivityNavigator.navigate(LoginActivity.this, NewSignupActivity.class, intent);
                finish();
            }
            break;
            case R.id.iv_close_login: {
                if (closeToMain) {
                    ActivityNavigator.navigate(LoginActivity.this, DFMainActivity.class, null);
                }
                finish();
            }
            break;
            // Asks only for public_profile. The outcome returns through onActivityResult to
            // callbackManager and then to the callback registered in onCreate.
            case R.id.iv_facebook_login: {
                com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));

            }
            break;
            // Checks Google availability first; if it is unavailable, shows a toast and starts no
            // sign-in.
            case R.id.iv_google_login: {
                boolean isGooglePlayValid = AppUtil.isGoogleAvailable(this);
                if (isGooglePlayValid) {
                    startGoogleSignIn();
                } else {
                    ToastUtil.show(getString(R.string.google_invalid));
                }
            }
            break;
            // url and title are put on the intent first, so the Bundle copy returned by getExtras
            // holds both when it is nested under "param".
            case R.id.tv_login_help: {
                Intent intent = new Intent(this, HelpCenterActivity.class);
                intent.putExtra("url", "https://help.example/about/us/chs/app-faq.html");
                intent.putExtra("title", getResources().getString(R.string.help_center));
                // module_me's help centre reads them from its "param" bundle.
                intent.putExtra("param", intent.getExtras());
                ActivityNavigator.navigate(LoginActivity.this, HelpCenterActivity.class, intent);

            }
            break;
            default:
                break;
        }
    }

    /**
     * Order: layout, views, listeners, AppUtil init, then the Facebook callback manager. The
     * manager must exist before registerCallback and before any Facebook result arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        initViews();

        setupListeners();

        AppUtil.init(this);

        callbackManager = CallbackManager.Factory.create();

        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Returns early on a null result or token. Otherwise it follows the email
                        // route, but sends the Facebook token in the third argument with
                        // "facebook" and "3".
                        if (loginResult == null) {
                            return;
                        }
                        if (null != loginResult.getAccessToken()) {
                            // 登陆界面的access token
                            AccessToken accessToken = loginResult.getAccessToken();
                            String facebookToken = accessToken.getToken();
                            Logger.error(TAG, "LoginActivity - facebookToken：：：" + (TextUtils.isEmpty(facebookToken) ? "" : "***"));
                            if (accessToken != null) {
                                Logger.error(TAG, "facebook 登录成功");
                                showLoading(true);
                                setErrorVisible(false);
                                LoginManager.getInstance().setLoading(true);
                                LoginManager.getInstance().login(LoginActivity.this,
                                        "",
                                        "",
                                        facebookToken,
                                        "", "",
                                        "facebook", "3", IofLoginBean.class, "facebook",
                                        new LoginManager.LoginCallback() {
                                            @Override
                                            public void onError(int code) {
                                                Logger.error(TAG, "facebook-iof login onError:" + code);
                                                // Same error-code mapping as the other routes.
                                                if (74202 == code) {
                                                    ToastUtil.show(getResources().getString(R.string.username_password_incorrect));
                                                } else {
                                                    ToastUtil.show(getResources().getString(R.string.login_failed_try_later));
                                                }
                                            }

                                            @Override
                                            public void onSuccess(LoginBean loginBean) {
                                                Logger.debug(TAG, "facebook-iof login onSuccess");
                                                UserLoginEvent.Content content = new UserLoginEvent.Content();
                                                // The reported type is "facebook"; the
                                                // event-building steps match the Google route.
                                                content.setUserName(PageTracker.BrowseTracker.encodeName(loginBean.userName.toLowerCase()));
                                                content.setUuid(AppUtil.getUuid());
                                                content.setType("facebook");


                                                UserLoginEvent userLoginEvent = new UserLoginEvent();
                                                userLoginEvent.setContent(content);
                                                userLoginEvent.setEventName("signInEvent");
                                                userLoginEvent.setPageName("signup");
                                                userLoginEvent.setTime(System.currentTimeMillis());
                                                JSONObject userObject = userLoginEvent.toJson();
                                                StatisticsReporter.getInstance().reportUserLogin(userObject, pageName);

                                                Bundle bundle = new Bundle();
                                                bundle.putString("type", "facebook");
                                                FirebaseHelper.FirebaseLogger.logEvent("login", bundle);

                                                if (needJump) {
                                                    ActivityNavigator.navigate(LoginActivity.this, DFMainActivity.class, null);
                                                }
                                            }

                                            @Override
                                            public void onLoading(boolean loading) {
                                                showLoading(loading);
                                            }
                                        });
                            }
                        }
                    }


                    @Override
                    public void onCancel() {
                        // Only shows a toast; no loading dialog has been shown on this path, so
                        // there is nothing to hide.
                        Logger.debug(TAG, "facebook_account_oauth_Cancel");
                        ToastUtil.show(getResources().getString(R.string.facebook_login_cancel));
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // Failure before any account-service call, so only a log line and a toast.
                        Logger.error(TAG, "facebook login onError");
                        ToastUtil.show(getResources().getString(R.string.facebook_login_fail));
                    }
                });
    }

    /**
     * Clears any pending email check so the handler does not touch views after destruction, and
     * dismisses the loading dialog while the window still exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs on every pause, so each visible period produces its own browse event measured from the
     * matching onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        reportBrowseEvent();
    }

    /**
     * Resets the start time, then refills the name with the last saved login name and moves focus
     * to the password. This overwrites any name edited before leaving the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        String name = PreferenceUtils.getLastLoginName();
        if (!TextUtils.isEmpty(name)) {
            nameInput.setText(name);
            passwordInput.requestFocus();
        }
        PageTracker.BrowseTracker.start("login");
        PageTracker.BrowseTracker.track(pageName);
    }

    /**
     * GONE rather than INVISIBLE, so the layout closes the space when the error is hidden.
     */
    public void setErrorVisible(boolean visible) {
        if (visible) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets only the text; callers pair it with setErrorVisible(true) to show it.
     */
    public void showError(String error) {
        errorView.setText(error);
    }

    /**
     * The isShowing check stops repeated show calls from stacking; dismiss is called even when the
     * dialog is already hidden.
     */
    public void showLoading(boolean visible) {
        if (visible) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            loadingDialog.dismiss();
        }
    }
}
