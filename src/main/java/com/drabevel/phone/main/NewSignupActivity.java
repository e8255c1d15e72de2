/*
 * Hosts the account sign-up screen: a web sign-up page runs inside a WebView, with phone, Facebook
 * and Google login buttons around it. initViews must run before loadSignupUrl, because loading
 * needs the WebView and the progress bar. Each third-party login hands its token to the shared
 * IofLoginManager. The web page reports a finished registration through the JavaScript object
 * "Android", which calls sendRegisteResultMsg; that method then logs in automatically with the
 * returned email and password. Every successful path reports events and opens the main screen when
 * needJump is set. The needJump and closeToMain flags are read from the current intent on every
 * page load, and currentPageUrl is shared between the WebView client and the JavaScript bridge.
 */
package com.drabevel.phone.main;

import com.drabevel.common.network.BaseUrls;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.drabevel.phone.R;
import com.drabevel.phone.account.login.IofLoginManager;
import com.drabevel.phone.account.login.IofLoginManager.LoadingListener;
import com.drabevel.phone.account.login.IofLoginManager.LoginCallback;
import com.drabevel.phone.base.activity.BaseActivity;
import com.drabevel.phone.data.iof.bean.IofLoginBean;
import com.drabevel.phone.firebase.FirebaseHelper;
import com.drabevel.phone.report.EventReporter;
import com.drabevel.phone.analytics.page.PageTracker;
import com.drabevel.lib_ucenter.page.PhoneLoginActivity;
import com.drabevel.lib_ucenter.page.VerifyCodeActivity;
import com.drabevel.module_me.page.help.HelpCenterActivity;
import com.drabevel.phone.statistics.bean.BrowseEvent;
import com.drabevel.phone.statistics.bean.UserLoginEvent;
import com.drabevel.phone.ui.widget.DFConfirmDialog;
import com.drabevel.phone.ui.widget.LoadingDialog;
import com.drabevel.phone.user.bean.AutoLoginBean;
import com.drabevel.phone.user.bean.LoginBean;
import com.drabevel.phone.util.ActivityNavigator;
import com.drabevel.phone.util.ActivityStack;
import com.drabevel.phone.util.AppInitUtil;
import com.drabevel.phone.util.AppUtil;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.StatusBarUtil;
import com.drabevel.phone.util.StringUtil;
import com.drabevel.phone.util.ToastUtil;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;

public class NewSignupActivity extends BaseActivity implements View.OnClickListener,LoadingListener {
    private final static String TAG = "NewSignupActivity";
    /**
     * Request code for the Google sign-in screen. onActivityResult uses it to tell the Google
     * result apart, and sends every other request code to the Facebook callback manager.
     */
    private final static int RC_SIGN_IN = 9001;
    //取消按钮
    private ImageView closeButton;
    //帮助按钮
    private TextView helpTextView;
    private TextView tvSignupHint;
    private TextView tvSignupTitle;
    //电话登录
    private ImageView phoneSignupButton;
    //FaceBook登录
    private ImageView facebookLoginButton;
    /**
     * Created in onCreate after the views. Until then it is null, so onActivityResult checks it
     * before forwarding results to it.
     */
    private CallbackManager facebookCallbackManager;
    //Google登录
    private ImageView googleLoginButton;

    private TextView tvLoginTip1;
    private TextView tvLoginTip2;
    /**
     * Hidden by showSignupViews, which swaps the logo for the title, hint and tip texts.
     */
    private ImageView logoImage;
    private ProgressBar loadingProgressBar;
    /**
     * Built in code by initWebView rather than inflated, then added to webViewContainer. onDestroy
     * detaches and destroys it.
     */
    private WebView  webView;
    //当前WebView正在加载的页面地址
    private volatile String currentPageUrl;

    //记录上次进入注册页面时的时间
    private long lastResumeTime = 0;
    /**
     * Overlay shown while each page loads and hidden in onPageFinished. onNewIntent shows it at
     * once so the old page stays covered until the reload finishes.
     */
    private View coverView;
    private RelativeLayout webViewContainer;
    /**
     * Shared by every login path through showLoading. It is created at the end of initViews, so
     * showLoading only works after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Both flags default to false and are overwritten by readIntentFlags on every loadSignupUrl,
     * so a new intent's extras replace the old values.
     */
    private boolean closeToMain = false;   //表示是否要关闭到主页
    private boolean needJump = false;       //表示是否登录成功后，跳转到主页


    /**
     * Reads from getIntent(). Because onNewIntent calls setIntent first, the flags always match
     * the latest intent, and a missing extra becomes false.
     */
    private void readIntentFlags(){
        //读取needJump值
        needJump = getIntent().getBooleanExtra("need_jump", false);
        //读取closeToMain值
        closeToMain = getIntent().getBooleanExtra("close_to_main", false);
    }

    /**
     * 当前语言，对应服务器的相关语言编号：
     * 1：中简
     * 2：中繁
     * 3：英文
     * 4:香港繁体
     */
    private int getLanguageType(){
        // Checks the language code first and the country only for "zh". For example, zh-TW gives
        // 2, en-GB gives 3, zh-SG falls through to 1 and fr-FR gives 1.
        Locale localeLang = AppInitUtil.getLocale(this);
        String language = localeLang.getLanguage();
        if(language.equals("en")){
            //英文
            return 3;
        }else if(language.equals("zh")){
            String country = localeLang.getCountry();
            if(country.equals("CN")){
                //中简
                return 1;
            }else if(country.equals("TW")){
                //中繁
                return 2;
            }
            else if(country.equals("HK")){
                //香港繁体
                return 4;
            }
        }
        // Fallback for any language other than en or zh, and for zh with a country other than CN,
        // TW or HK.
        return 1;
    }

    private void launchGoogleSignIn(){
        // If the shared Google sign-in client is null, the tap has no visible effect.
        if(AppUtil.getGoogleSignInClient()!=null){
            // The result comes back through onActivityResult with RC_SIGN_IN and is handled in
            // handleGoogleSignIn.
            startActivityForResult(AppUtil.getGoogleSignInClient().getSignInIntent(), RC_SIGN_IN);
        }
    }

    private void loadSignupUrl(){
        // Flags are read before loading so that later clicks and login callbacks use the values of
        // the current intent.
        readIntentFlags();
        loadingProgressBar.setVisibility(View.VISIBLE);
        // getSignupUrl is also called by onPageStarted and isSignupPage with the same language
        // type, so all three agree on which URL is the sign-up page.
        String url = getSignupUrl(getLanguageType());
        webView.loadUrl(url);
    }


    /**
     * Called only from onNewIntent. It replaces the logo with the sign-up title, the hint and both
     * login tips.
     */
    private void showSignupViews(){
        logoImage.setVisibility(View.GONE);
        tvSignupTitle.setVisibility(View.VISIBLE);
        tvSignupHint.setVisibility(View.VISIBLE);

        tvLoginTip1.setVisibility(View.VISIBLE);
        tvLoginTip2.setVisibility(View.VISIBLE);
    }



    /**
     * Looks up the views and wires click listeners, with this activity as the single
     * OnClickListener. The WebView is created here and inserted into its container.
     */
    private void initViews() {
        phoneSignupButton = (ImageView) findViewById(R.id.iv_phone_signup);
        phoneSignupButton.setOnClickListener(this);

        facebookLoginButton = (ImageView) findViewById(R.id.iv_facebook_login);
        facebookLoginButton.setOnClickListener(this);

        googleLoginButton = (ImageView) findViewById(R.id.iv_google_login);
        googleLoginButton.setOnClickListener(this);

        loadingProgressBar = (ProgressBar) findViewById(R.id.signup_loading_pb_new);

        coverView = findViewById(R.id.view_cover_signup_new);

        webViewContainer = (RelativeLayout) findViewById(R.id.layout_webview_container_signup_new);
        // Must run before addView on the next line, since webView is null until initWebView
        // assigns it.
        initWebView();
        webViewContainer.addView(webView);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_webview_cover_container_signup_new);

        closeButton = (ImageView) findViewById(R.id.iv_close_signup);
        closeButton.setOnClickListener(this);

        logoImage = (ImageView) findViewById(R.id.logo_signup_new);
        tvSignupTitle = (TextView) findViewById(R.id.tv_signup_title_new);
        tvSignupHint = (TextView) findViewById(R.id.tv_signup_hint_new);
        tvLoginTip1 = (TextView) findViewById(R.id.tv_login_tip1_new);

        tvLoginTip2 = (TextView) findViewById(R.id.tv_login_tip2_new);
        // The second tip is the only tip that is clickable; it switches to the login page.
        tvLoginTip2.setOnClickListener(this);

        helpTextView = (TextView) findViewById(R.id.tv_signup_help);
        helpTextView.setOnClickListener(this);

        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Creates a full-size WebView with JavaScript and DOM storage enabled and zoom support. Its
     * client drives the cover, the progress bar and the close icon. The activity itself is exposed
     * to page scripts as "Android".
     */
    private void initWebView() {
        webView = new WebView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //开启Dom缓存
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides both loading indicators once a page finishes, including pages reached by
                // links inside the sign-up flow.
                loadingProgressBar.setVisibility(View.GONE);
                coverView.setVisibility(View.GONE);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Saved so the JavaScript bridge can check which host the result came from.
                currentPageUrl = url;
            	coverView.setVisibility(View.VISIBLE);
                loadingProgressBar.setVisibility(View.VISIBLE);

                // Compares full URL strings. Any other page, even the sign-up page with an extra
                // query parameter, shows the back icon, and the close button then steps back
                // through WebView history.
                int languageType = getLanguageType();
                if(!url.equals(getSignupUrl(languageType))){
                    //更改关闭按钮为返回按钮
                    closeButton.setImageResource(R.drawable.icon_login_back);
                }else{
                    closeButton.setImageResource(R.drawable.icon_login_close);
                }
            }
        });

        /**
         * 利用addJavascriptInterface实现java与js的通信。
         * 通过webView.addJavascriptInterface()将java对象映射到js对象，
         * 然后通过js对象来调用java对象的方法，即可在js中调用java的方法。
         */
        webView.addJavascriptInterface(this, "Android");
    }

    /**
     * 注册页面的生命周期，进入注册是传入）开始链路
     * 结束的时候传入
     * pageName 固定传signup
     * stayTime 单位：秒，最小值1秒
     */
    private void reportBrowseEvent() {
        // One browse record runs from the last onResume to now, with the duration in whole seconds
        // and at least 1.
        BrowseEvent event = new BrowseEvent();
        event.setOpenTime(lastResumeTime);
        event.setCloseTime(System.currentTimeMillis());
        // Integer division truncates. For example, 400 ms gives 0 and is raised to 1, while 2,500
        // ms gives 2.
        if ((System.currentTimeMillis() - lastResumeTime) / 1000 < 1) {
            event.setDuration(1);
        } else {
            event.setDuration((int)((System.currentTimeMillis() - lastResumeTime) / 1000));
        }
        event.setPageName("signup");
        JSONObject jsonObject = event.toJson();
        // Tagged with the same pageTraceId that onResume hands to the page tracker.
        EventReporter.getInstance().reportBrowseEvent(jsonObject, pageTraceId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Acts only on touch down. If the touch lands outside the focused view, the soft keyboard
        // is hidden. The event is always passed on to super, so the touch still reaches the views.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideTouch(v, event)) {
                hideInputMethod(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than RC_SIGN_IN is assumed to belong to the Facebook SDK and goes
        // to its callback manager, which in turn calls the callback registered in onCreate.
        if (requestCode != RC_SIGN_IN) {
            if(facebookCallbackManager!=null){
                facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            // A failed or cancelled Google sign-in surfaces as an ApiException inside
            // handleGoogleSignIn.
            handleGoogleSignIn(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first. The activity closes only from the first
        // page, opening the main screen first when closeToMain is set.
        if(webView!=null && webView.canGoBack()){
            webView.goBack();
        }else{
            if(closeToMain){
                //关闭到首页
                ActivityNavigator.navigate(NewSignupActivity.this, DFMainActivity.class, null);
            }
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // Shared by the help and login-page cases, each of which builds its own intent.
        Intent intent = null;
        switch (v.getId()) {
           case  R.id.tv_send_verifycode_phone_signup:
                ActivityNavigator.navigate(NewSignupActivity.this, VerifyCodeActivity.class, null);
                break;
            case R.id.tv_signup_help:
                // 跳转到帮助中心
                intent = new Intent(this, HelpCenterActivity.class);
                // The help center receives the page address and its title as extras.
                intent.putExtra("url", "https://www.tvhelp.example/about/us/chs/app-faq.html");
                intent.putExtra("title", getResources().getString(R.string.help_center));
                ActivityNavigator.navigate(this, HelpCenterActivity.class,intent);
                break;
            case R.id.iv_google_login:
                //判断设备上是否安装了Google play 服务
                if (AppUtil.isGooglePlayAvailable(this)) {
                    launchGoogleSignIn();
                } else {
                    ToastUtil.show(getString(R.string.google_invalid));
                }
                break;
            case R.id.iv_facebook_login:
                // Requests only the public_profile permission. The result arrives through
                // onActivityResult and the callback registered in onCreate.
                LoginManager.getInstance().logInWithReadPermissions(NewSignupActivity.this, Arrays.asList("public_profile"));
                break;
            case R.id.iv_phone_signup:
                Intent intent1 = new Intent(this, PhoneLoginActivity.class);
                // Phone login receives needJump. This activity is not finished; it is added to
                // ActivityStack's list instead.
                intent1.putExtra("need_jump", needJump);
                ActivityNavigator.navigate(this, PhoneLoginActivity.class, intent1);
                ActivityStack.getActivities().add(this);
                break;
            case R.id.tv_login_tip2_new:
                // Switches to the login page with both flags and finishes this activity, so going
                // back from login does not return here.
                intent = new Intent(this, LoginActivity.class);
                //携带needJump参数
                intent.putExtra("need_jump", needJump);
                //关闭到主页
                intent.putExtra("close_to_main",closeToMain);
                ActivityNavigator.navigate(this, LoginActivity.class, intent);
                finish();
                break;
            case R.id.iv_close_signup:
                // Same back-then-close logic as onBackPressed, so the icon matches what back does.
                if(webView!=null && webView.canGoBack()){
                    webView.goBack();
                }else{
                    if(closeToMain){
                        //关闭到首页
                        ActivityNavigator.navigate(NewSignupActivity.this, DFMainActivity.class, null);
                    }
                    finish();
                }

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //软键盘弹出时平移布局，避免挡住输入框
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_signup_new);
        // Paints the status bar white to match the page.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        //初始化视图
        initViews();
        //加载注册页面地址
        loadSignupUrl();

        // Prepares the Google sign-in client before any click can reach launchGoogleSignIn.
        AppUtil.initGoogleSignIn(this);

        // Must exist before the Facebook SDK returns a result, since onActivityResult forwards
        // into it.
        facebookCallbackManager = CallbackManager.Factory.create();
        //注册facebook登录回调事件
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // 成功登入后，拿取相关信息
                if (loginResult == null
                        || loginResult.getAccessToken() == null) {
                    // A missing result or token ends the flow silently, with no toast and no
                    // loading dialog.
                    return;
                }
                //accessToken
                AccessToken accessToken = loginResult.getAccessToken();
                final String facebookToken = accessToken.getToken();
                Log.e(TAG, "LoginActivity - facebookToken received");

                if (accessToken != null) {
                    Log.e(TAG, "facebook 登录成功");
                    // The dialog is shown and the manager is marked as logging in before the
                    // request starts; after that the manager drives the dialog through onLoading.
                    showLoading(true);
                    IofLoginManager.getInstance().setLoggingIn(true);
                    // Token logins pass the token in the third argument and "3" in the seventh,
                    // while the email auto-login passes credentials and "1".
                    IofLoginManager.getInstance()
                            .login(NewSignupActivity.this, "", "", facebookToken,
                                    "", "", "facebook", "3", IofLoginBean.class,
                                    "facebook", new LoginCallback() {
                                        @Override
                                        public void onSuccess(LoginBean loginBean) {
                                            //注册上报事件
                                            UserLoginEvent.Content content = new UserLoginEvent.Content();
                                            // The user name is lowercased before encoding, so the
                                            // same account is reported the same way whatever its
                                            // case.
                                            content.setUserName(PageTracker.BrowseTracker.encodeUserName(loginBean.userName.toLowerCase()));
                                            content.setUuid(AppUtil.getDeviceId());
                                            content.setType("facebook");

                                            UserLoginEvent userLoginEvent = new UserLoginEvent();
                                            userLoginEvent.setContent(content);
                                            userLoginEvent.setEventName("signInEvent");
                                            userLoginEvent.setPageName("signup");
                                            userLoginEvent.setTime(System.currentTimeMillis());
                                            JSONObject jsonObject = userLoginEvent.toJson();
                                            EventReporter.getInstance().reportUserEvent(jsonObject, pageTraceId);

                                            Bundle bundle = new Bundle();
                                            bundle.putString("type", "facebook");
                                            // Besides the app's own event reporter, the login is
                                            // also logged to Firebase under "login" with the
                                            // provider as the type.
                                            FirebaseHelper.FirebaseLogger.logEvent("login", bundle);

                                            //这里要判断needJump
                                            if(needJump){
                                                // When needJump is false, nothing navigates and the
                                                // user stays on this screen after logging in.
                                                ActivityNavigator.navigate(NewSignupActivity.this, DFMainActivity.class, null);
                                            }
                                        }

                                        @Override
                                        public void onLoading(boolean showLoading) {
                                            // Lets the login manager show or hide the shared
                                            // dialog while the request runs.
                                            showLoading(showLoading);
                                        }

                                        @Override
                                        public void onError(int code) {
                                            Logger.error(TAG, "facebook-iof login onError:" + code);
                                            //账号或密码错误
                                            if (74202 == code) {
                                                ToastUtil.show(getResources().getString(R.string.username_password_incorrect));
                                            } else {
                                                // Any code other than the credentials-error code
                                                // gets the generic try-later message.
                                                ToastUtil.show(getResources().getString(R.string.login_failed_try_later));
                                            }
                                        }
                                    });
                }
            }
            @Override
            public void onCancel() {
                ToastUtil.show(getResources().getString(R.string.facebook_login_cancel));
            }
            @Override
            public void onError(FacebookException exception) {
                ToastUtil.show(getResources().getString(R.string.facebook_login_fail));
            }

        });
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent first, then loading stops, JavaScript is
            // turned off and history and child views are cleared, and only then is it destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        //销毁Dialog
    	if(loadingDialog != null){
    		// The dialog is dismissed before super.onDestroy so it does not outlive the activity
    		// window.
    		loadingDialog.dismiss();
    	}       
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, readIntentFlags inside loadSignupUrl would still read the old
        // intent's extras.
        setIntent(intent);
        coverView.setVisibility(View.VISIBLE);
        loadSignupUrl();
        // Reloads the sign-up page from the start, so the WebView drops back to the sign-up URL
        // and the close icon returns.
        showSignupViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each onResume/onPause pair produces one browse record for the "signup" page.
        reportBrowseEvent();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start time for the next browse record; before the first resume it is 0.
        lastResumeTime = System.currentTimeMillis();
        PageTracker.BrowseTracker.setPageName("signup");
        // Sets the page name and trace id that later events on this screen are attributed to.
        PageTracker.BrowseTracker.setTraceId(pageTraceId);
    }

    /**
     * 回调接口 通过网页完成注册的相关消息
     */
    @JavascriptInterface
    public void sendRegisteResultMsg(String params) {
        // Android calls @JavascriptInterface methods on a background thread, which is why the UI
        // work below goes through runOnUiThread. Nothing happens unless params is non-empty and
        // the current page's scheme and host match the sign-up URL.
        Logger.debug(TAG, "callfromJS: params received");
        if (!StringUtil.isEmpty(params) && isSignupPage(currentPageUrl)) {
            AutoLoginBean autoLoginBean = new Gson().fromJson(params, AutoLoginBean.class);
            // Only a payload whose code is 0 continues; any other code, or a payload that parses
            // to null, is ignored without feedback.
            if(autoLoginBean != null && 0 == autoLoginBean.getCode()) {
                //注册上报事件
                UserLoginEvent.Content content = new UserLoginEvent.Content();
                // The sign-up itself is reported before the auto-login starts, so it is recorded
                // even if that login later fails.
                content.setUserName(PageTracker.BrowseTracker.encodeUserName(autoLoginBean.getData().getEmail().toLowerCase()));
                content.setUuid(AppUtil.getDeviceId());
                content.setType("email");

                UserLoginEvent userLoginEvent = new UserLoginEvent();
                userLoginEvent.setContent(content);
                userLoginEvent.setEventName("signUpEvent");
                userLoginEvent.setPageName("signup");
                userLoginEvent.setTime(System.currentTimeMillis());
                JSONObject jsonObject = userLoginEvent.toJson();
                EventReporter.getInstance().reportUserEvent(jsonObject, pageTraceId);

                Bundle bundle = new Bundle();
                bundle.putString("type", "email");
                FirebaseHelper.FirebaseLogger.logEvent("sign_up", bundle);

                // Marks the manager as logging in before the request, as the Facebook path does.
                IofLoginManager.getInstance().setLoggingIn(true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(true);
                    }
                });

                // Auto-login with the email and password returned by the page, as type "1" with
                // provider "email".
                IofLoginManager.getInstance().login(NewSignupActivity.this, autoLoginBean.getData().getEmail(),
                        autoLoginBean.getData().getPwd(), "", "", "", "", "1", IofLoginBean.class, "email", new LoginCallback() {
                            @Override
                            public void onSuccess(LoginBean loginBean) {
                                //注册上报事件
                                UserLoginEvent.Content content = new UserLoginEvent.Content();
                                // On success a separate signInEvent is reported, after the earlier
                                // signUpEvent.
                                content.setUserName(PageTracker.BrowseTracker.encodeUserName(loginBean.userName.toLowerCase()));
                                content.setUuid(AppUtil.getDeviceId());
                                content.setType("email");

                                UserLoginEvent userLoginEvent = new UserLoginEvent();
                                userLoginEvent.setContent(content);
                                userLoginEvent.setEventName("signInEvent");
                                userLoginEvent.setPageName("signup");
                                userLoginEvent.setTime(System.currentTimeMillis());
                                JSONObject jsonObject = userLoginEvent.toJson();
                                EventReporter.getInstance().reportUserEvent(jsonObject, pageTraceId);

                                Bundle bundle = new Bundle();
                                bundle.putString("type", "email");
                                FirebaseHelper.FirebaseLogger.logEvent("login", bundle);

                                if(needJump){
                                    ActivityNavigator.navigate(NewSignupActivity.this, DFMainActivity.class, null);
                                }
                            }

                            @Override
                            public void onError(final int code) {
                                //提示并跳转到登录页面
                                final DFConfirmDialog dialog =
                                        new DFConfirmDialog(NewSignupActivity.this,
                                                true, getString(R.string.auto_login_failed),
                                                getString(R.string.sure), getString(R.string.cancel));
                                dialog.setListener(new DFConfirmDialog.ConfirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        dialog.dismiss();
                                        Intent intent = new Intent(NewSignupActivity.this, LoginActivity.class);
                                        intent.putExtra("need_jump", needJump);
                                        //关闭到主页
                                        intent.putExtra("close_to_main",closeToMain);
                                        ActivityNavigator.navigate(NewSignupActivity.this, LoginActivity.class, intent);
                                        finish();
                                    }
                                    @Override
                                    public void onCancel() {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }

                            @Override
                            public void onLoading(boolean showLoading) {
                                showLoading(showLoading);
                            }
                        });

                // This check runs right after login is called, not after its callback, so the
                // verification-email tip shows whatever the login outcome.
                if(autoLoginBean.getData().isSendResult()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showTip(getResources().getString(R.string.send_verify_email_success));
                        }
                    });
                    Logger.debug(TAG,"send regist email Success");
                }
            }

        }
    }

    private boolean isSignupPage(String url) {
        // No page has started yet, so no result is accepted.
        if (url == null) {
            return false;
        }
        // Only scheme and host are compared, case-insensitively. A page at another path on the
        // sign-up host matches, while the same host over a different scheme does not. A URL with
        // no scheme gives null, and equalsIgnoreCase(null) returns false.
        Uri uri = Uri.parse(url);
        Uri signupUri = Uri.parse(getSignupUrl(getLanguageType()));
        return signupUri.getScheme().equalsIgnoreCase(uri.getScheme())
                && signupUri.getHost().equalsIgnoreCase(uri.getHost());
    }

    private void handleGoogleSignIn(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException for failure or cancellation, and the catch below
            // handles it with a toast.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            // The account's ID token is what gets sent to the login manager.
            String accessToken = account.getIdToken();
            Logger.debug(TAG, "google accessToken received");
            showLoading(true);
            IofLoginManager.getInstance()
                    .login(NewSignupActivity.this, "", "", accessToken, "", "", "google",
                            "3", IofLoginBean.class, "google", new LoginCallback() {
                        @Override
                        public void onSuccess(LoginBean loginBean) {
                            Logger.debug(TAG, "google-iof loginbean=" + loginBean);
                            //注册上报事件
                            UserLoginEvent.Content content = new UserLoginEvent.Content();
                            // Reported like the other paths: a signInEvent with the provider type,
                            // then a Firebase "login" event.
                            content.setUserName(PageTracker.BrowseTracker.encodeUserName(loginBean.userName.toLowerCase()));
                            content.setUuid(AppUtil.getDeviceId());
                            content.setType("google");

                            UserLoginEvent userLoginEvent = new UserLoginEvent();
                            userLoginEvent.setContent(content);
                            userLoginEvent.setEventName("signInEvent");
                            userLoginEvent.setPageName("signup");
                            userLoginEvent.setTime(System.currentTimeMillis());
                            JSONObject jsonObject = userLoginEvent.toJson();
                            EventReporter.getInstance().reportUserEvent(jsonObject, pageTraceId);

                            Bundle bundle = new Bundle();
                            bundle.putString("type", "google");
                            FirebaseHelper.FirebaseLogger.logEvent("login", bundle);

                            //这里要判断needJump
                            if(needJump){
                                ActivityNavigator.navigate(NewSignupActivity.this, DFMainActivity.class, null);
                            }
                        }

                        @Override
                        public void onLoading(boolean showLoading) {
                            showLoading(showLoading);
                        }

                        @Override
                        public void onError(int code) {
                            Logger.debug(TAG, "google-iof login onError:" + code);
                            //账号或密码错误
                            if (74202 == code) {
                                ToastUtil.show(getResources().getString(R.string.username_password_incorrect));
                            } else {
                                // Any code other than the credentials-error code gets the generic
                                // try-later message.
                                ToastUtil.show(getResources().getString(R.string.login_failed_try_later));

                            }
                        }
                    });
        } catch (ApiException e) {
            ToastUtil.show(getResources().getString(R.string.google_login_fail));
            // The Google status code is logged to help tell cancellation from other failures.
            Logger.error(TAG, "google login failed code=" + e.getStatusCode());
        }
    }

    public void showLoading(boolean isShow) {
        // Showing or dismissing only when the state actually changes makes repeated calls from
        // onLoading and the bridge harmless.
        if(isShow) {
            if(!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            if(loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
    /**
     * 根据语言类型返回注册页面地址
     */
    private String getSignupUrl(int languageType) {
        /**
         * 1：中简
         * 2：中繁
         * 3：英文
         * 4:香港繁体
         */
        String url;
        // The base address comes from BaseUrls.local with a default, and only the culture
        // parameter differs: 1 and any unknown type give zh-chs, 2 and 4 both give zh-cht, and 3
        // gives en.
        if (1 == languageType) {
            url = BaseUrls.local("", "https://webaccount.signup.example/") + "QuickSignup/ultimateRegister/register.html?source=tv&deviceType=Android&culture=zh-chs";
        } else if (2 == languageType) {
            url = BaseUrls.local("", "https://webaccount.signup.example/") + "QuickSignup/ultimateRegister/register.html?source=tv&deviceType=Android&culture=zh-cht";
        } else if (4 == languageType) {
            url = BaseUrls.local("", "https://webaccount.signup.example/") + "QuickSignup/ultimateRegister/register.html?source=tv&deviceType=Android&culture=zh-cht";
        } else if(3 == languageType) {
            url = BaseUrls.local("", "https://webaccount.signup.example/") + "QuickSignup/ultimateRegister/register.html?source=tv&deviceType=Android&culture=en";
        } else{
            url = BaseUrls.local("", "https://webaccount.signup.example/") + "QuickSignup/ultimateRegister/register.html?source=tv&deviceType=Android&culture=zh-chs";
        }
        return url;
    }

}
