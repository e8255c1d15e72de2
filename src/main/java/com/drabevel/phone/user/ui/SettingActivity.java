/*
 * Drives a settings screen that shows or hides the account rows by login state and shows the app
 * version, the current language and a cache size, reacting to taps on each row. Cache work runs on
 * a shared executor and reports back through a Handler on the thread that built the activity:
 * message 1 arrives after sizing and message 2 after clearing, and both read the cacheSize field.
 * The version check and logout go through ApiClient callbacks that update the loading bar; logout
 * also wipes stored account data and then opens the login screen. onResume and onPause bracket
 * each visit to time a browse event, and onResume also reports a change in the notification
 * permission since it was last read.
 */
package com.drabevel.phone.user.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.drabevel.phone.R;
import com.drabevel.phone.common.account.LoginManager;
import com.drabevel.phone.common.base.BaseActivity;
import com.drabevel.phone.common.prefs.PreferenceUtils;
import com.drabevel.phone.data.bean.DFResponse;
import com.drabevel.phone.data.bean.FailBean;
import com.drabevel.phone.data.zype.bean.ZypeUpgradeInfo;
import com.drabevel.phone.main.LoginActivity;
import com.drabevel.phone.network.ApiClient;
import com.drabevel.phone.network.RequestManager;
import com.drabevel.phone.network.category.CategoryCodeMapper;
import com.drabevel.phone.report.EventReporter;
import com.drabevel.phone.report.page.PageTracker;
import com.drabevel.phone.statistics.bean.BrowseEvent;
import com.drabevel.phone.statistics.bean.CheckUpgradeEvent;
import com.drabevel.phone.statistics.bean.ClearMemoryEvent;
import com.drabevel.phone.statistics.bean.SwitchEvent;
import com.drabevel.phone.statistics.bean.UserLoginEvent;
import com.drabevel.phone.ui.widget.DFConfirmDialog;
import com.drabevel.phone.ui.widget.DFProgressBar;
import com.drabevel.phone.ui.widget.ForceUpgradeDialog;
import com.drabevel.phone.ui.widget.OptionalUpgradeDialog;
import com.drabevel.phone.user.widget.CustomSwitchButton;
import com.drabevel.phone.util.ActivityNavigator;
import com.drabevel.phone.util.AppUtil;
import com.drabevel.phone.util.CacheUtil;
import com.drabevel.phone.util.ExecutorHolder;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.PrefUtil;
import com.drabevel.phone.util.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * @Description :设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Serves as both the log tag and the request tag, so onDestroy can cancel the upgrade check
     * tagged with it.
     */
    private static final String logTag = SettingActivity.class.getSimpleName();

    private DFProgressBar loadingBar;

    private TextView logoutText, infoText, currentLanguageText, versionText, clearSizeText;
    private ImageView logoutIcon, infoIcon, newVersionIcon;
    private View logoutLine, infoLine, infoView, languageView, clearView, checkUpdateView, logoutView;
    private ImageView backButton;    //返回键
    private CustomSwitchButton messageSwitch;
    /**
     * Holds the last notification state read in initData or when the message row is tapped;
     * onResume compares the fresh state against it to decide whether to report a switch event.
     */
    private boolean notificationOn; //是否开推送的标示
    private View messageView;
    /**
     * Holds the bytes summed by the background sizing task, which the main thread reads when
     * message 1 or 2 arrives; the clear path shows the old value in its toast and then sets it to
     * zero.
     */
    private long cacheSize; // 缓存容量
    /**
     * Replaced in handleLaunchIntent by the launch intent's "nickname" extra, which is null when
     * the extra is absent, and forwarded to the profile screen.
     */
    private String nickname = ""; // 昵称
    /**
     * Set in onResume and read in onPause to time one visit.
     */
    private long browseStartTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.back_setting);
        infoView = findViewById(R.id.v_info);
        messageView = findViewById(R.id.v_message);
        languageView = findViewById(R.id.v_language);
        currentLanguageText = findViewById(R.id.tv_current_language);
        messageSwitch = findViewById(R.id.switch_message);
        clearSizeText = findViewById(R.id.tv_clear_size);
        clearView = findViewById(R.id.v_clear);
        versionText = findViewById(R.id.tv_check_update_version);
        checkUpdateView = findViewById(R.id.v_check);
        logoutView = findViewById(R.id.v_logout);
        logoutText = findViewById(R.id.tv_logout);
        logoutIcon = findViewById(R.id.iv_logout);
        logoutLine = findViewById(R.id.v_line_logout);
        infoText = findViewById(R.id.tv_info);
        infoIcon = findViewById(R.id.iv_info);
        infoLine = findViewById(R.id.v_line_info);
        loadingBar = findViewById(R.id.widget_setting_loading);
        newVersionIcon = findViewById(R.id.iv_new_version);
    }

    @Override
    public void initData() {
        // The cache sizing started just after this only queues work; the size label and the flag
        // that enables clearing are set later, when message 1 reaches the handler.
        AppUtil.initDeviceInfo(this);
        // 计算缓存大小
        calcOrClearCache(false);
        handleLaunchIntent(getIntent());
        // 判断通知开关是否开启
        notificationOn = AppUtil.isNotificationEnabled(this);
        // 设置版本号
        versionText.setText("V" + AppUtil.getVersionName());
        // The profile and logout rows show only for a logged-in user, so their click branches can
        // only run while logged in.
        if (LoginManager.isLoggedIn()) {
            logoutIcon.setVisibility(View.VISIBLE);
            logoutText.setVisibility(View.VISIBLE);
            logoutLine.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.VISIBLE);
            infoIcon.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.VISIBLE);
            infoLine.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.VISIBLE);
        } else {
            logoutIcon.setVisibility(View.GONE);
            logoutText.setVisibility(View.GONE);
            logoutLine.setVisibility(View.GONE);
            logoutView.setVisibility(View.GONE);
            infoIcon.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);
            infoLine.setVisibility(View.GONE);
            infoView.setVisibility(View.GONE);
        }
        // 是否显示最新版本icon
        if (AppUtil.hasNewVersion) {
            newVersionIcon.setVisibility(View.VISIBLE);
        } else {
            newVersionIcon.setVisibility(View.GONE);
        }
        // Maps the saved "language" value to a label: "zh", "en" and "default" each pick their own
        // string, and any other value shows the Chinese label.
        switch (PrefUtil.getString(this, "language")) {
            case "zh":
                currentLanguageText.setText(R.string.language_zh);
                break;
            case "en":
                currentLanguageText.setText(R.string.language_en);
                break;
            case "default":
                currentLanguageText.setText(R.string.language_default_short);
                break;
            default:
                currentLanguageText.setText(R.string.language_zh);
                break;
        }
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        infoView.setOnClickListener(this);
        messageView.setOnClickListener(this);
        languageView.setOnClickListener(this);
        clearView.setOnClickListener(this);
        checkUpdateView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one of the row ids registered in initListener.
        switch (v.getId()) {
            // 返回
            case R.id.back_setting:
                finish();
                break;
            // 个人资料
            case R.id.v_info:
                // nickname is the value taken from the launch intent, so it can be null here.
                Intent intent = new Intent(this, UserInfoDetailActivity.class);
                intent.putExtra("nickname", nickname);
                ActivityNavigator.start(SettingActivity.this, UserInfoDetailActivity.class, intent);
                break;
            // 消息设置
            case R.id.v_message:
                // Refreshes the stored state before leaving for the system notification settings,
                // so onResume compares against the state seen just before the change. Example:
                // notifications are on when tapped and turned off in settings; onResume then sees
                // false against true and reports the "off" state.
                notificationOn = AppUtil.isNotificationEnabled(this);
                AppUtil.openNotificationSettings(this);
                break;
            // 语言设置
            case R.id.v_language:
                Intent intent1 = new Intent(this, ChangeLanguageActivity.class);
                ActivityNavigator.start(SettingActivity.this, ChangeLanguageActivity.class, intent1);
                break;
            // 清除缓存
            case R.id.v_clear:
                // cacheSizeReady starts true and message 1 sets it false, so clearing can only
                // start after the first size calculation has finished. Nothing sets it back, so
                // every later tap clears again.
                if (!cacheSizeReady) {
                    ClearMemoryEvent event = new ClearMemoryEvent();
                    ClearMemoryEvent.Content content = new ClearMemoryEvent.Content();
                    // Reports the size in whole megabytes by integer division: 5,767,168 bytes
                    // gives 5767168 / 1024 / 1024 = 5, sent as "5".
                    content.setCache(String.valueOf(this.getCacheSize() / 1024 / 1024));
                    event.setEventName("clearMemoryEvent");
                    event.setPageName("setting");
                    event.setTime(System.currentTimeMillis());
                    event.setContent(content);
                    JSONObject eventJson = event.toJson();
                    EventReporter.getInstance().sendActionEvent(eventJson, reportContext);
                    // Clearing runs on the executor; the toast and the reset label arrive through
                    // message 2.
                    calcOrClearCache(true);
                }
                break;
            // 检查版本更新
            case R.id.v_check:
                // The check event is sent before the request, so it is recorded whether or not the
                // request succeeds.
                CheckUpgradeEvent event = new CheckUpgradeEvent();
                event.setEventName("upgradeCheckEvent");
                event.setPageName("setting");
                event.setTime(System.currentTimeMillis());
                JSONObject eventJson = event.toJson();
                EventReporter.getInstance().sendActionEvent(eventJson, reportContext);
                checkUpgrade();
                break;
            // 退出登录
            case R.id.v_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消请求
        RequestManager.Instance.get().cancelRequests(logTag);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause closes one visit opened in onResume, so leaving for another screen and coming
        // back yields two browse events.
        reportBrowseEvent();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only the storage request code; a grant, judged by the first result alone,
        // re-runs the size calculation.
        if (requestCode == APP_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                calcOrClearCache(false);
            } else {
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断通知开关是否开启
        boolean newOn = AppUtil.isNotificationEnabled(this);
        // Sets the switch from the system notification state on every resume, since the user may
        // have changed it in system settings.
        if (newOn) {
            messageSwitch.setChecked(true);
        } else {
            messageSwitch.setChecked(false);
        }
        // 记录开始时间
        browseStartTime = System.currentTimeMillis();
        // Sends a switch event only when the state differs from notificationOn; the event's state
        // text comes from the on or off string resource.
        if (newOn != notificationOn) {
            SwitchEvent event = new SwitchEvent();
            SwitchEvent.Content content = new SwitchEvent.Content();
            if (newOn) {
                content.setState(getResources().getString(R.string.user_msg_on));
            } else {
                content.setState(getResources().getString(R.string.user_msg_off));
            }
            event.setEventName("notificationEvent");
            event.setPageName("setting");
            event.setTime(System.currentTimeMillis());
            event.setContent(content);
            JSONObject eventJson = event.toJson();
            EventReporter.getInstance().sendActionEvent(eventJson, reportContext);
        }
        // Marks this page as current for page tracking after every resume.
        PageTracker.BrowseTracker.setCurrentPage("setting");
        PageTracker.BrowseTracker.onPageShown(reportContext);
    }

    /**
     * @Description :处理intent
     */
    private void handleLaunchIntent(Intent intent) {
        // 通过ACTION_VIEW方式启动的activity
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // Records that the screen was opened through an ACTION_VIEW intent.
            openedByLink = true;
        }
        if (intent != null) {
            nickname = intent.getStringExtra("nickname");
        }
    }


    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int APP_PERMISSION_STORAGE = 10000;

    /**
     * Divisor applied twice in formatSize to turn bytes into megabytes.
     */
    private static final int BYTE_BASE = 1024;
    /**
     * Milliseconds per second, used for the browse duration.
     */
    private static final int SECOND_BASE = 1000;

    /**
     * Cleared by message 1; onClick starts a clear only while this is false.
     */
    private boolean cacheSizeReady = true;

    /**
     * Created without an explicit Looper, so it delivers on the thread that constructs the
     * activity; this is how the executor task hands results back for view updates.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 计算完成
                case 1:
                    // Shows the computed size in megabytes and unlocks clearing.
                    clearSizeText.setText(formatSize(getCacheSize()) + "MB");
                    cacheSizeReady = false;
                    break;
                // 清理完成
                case 2:
                    // The toast shows the size last calculated before the clear; the field is then
                    // zeroed, so the label reads "0.00 MB".
                    String tip = getResources().getString(R.string.st_clear_total_cache) +
                            formatSize(cacheSize) + " MB";
                    ToastUtil.show(tip);
                    cacheSize = 0;
                    clearSizeText.setText(formatSize(getCacheSize()) + " MB");
                    break;
                default:
                    break;
            }
            // Returning false lets Handler go on to its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    /**
     * @Description :展示升级弹窗
     */
    private void showUpgradeDialog(ZypeUpgradeInfo upgradeInfo) {
        final OptionalUpgradeDialog dialog = new OptionalUpgradeDialog(this,
                getString(R.string.download_now),
                getString(R.string.remind_later),
                upgradeInfo);
        dialog.setListener(new OptionalUpgradeDialog.OptionalUpgradeListener() {
            @Override
            public void onDownload() {
                Logger.debug(logTag, "跳转到google play");
                //判断google play app、service是否安装
                if (AppUtil.isGoogleServiceAvailable(SettingActivity.this)) {
                    //跳转google play
                    if (AppUtil.isAppInstalled(SettingActivity.this, "com.android.vending")) {
                        // Opens the Play Store app directly with a market URI, and NEW_TASK starts
                        // it in its own task.
                        Uri uri = Uri.parse("market://details?id=com.drabevel.phone");
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        i.setPackage("com.android.vending");
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityNavigator.start(SettingActivity.this, null, i);
                    } else {
                        Logger.error(logTag, "未安装google play app");
                        // Without the store app, falls back to the web listing.
                        openGooglePlay();
                    }
                } else {
                    Logger.error(logTag, "缺少google service");
                    openGooglePlay();
                }
                // Dismisses the dialog after any of the three paths.
                dialog.dismiss();
            }

            @Override
            public void onRemindLater() {
                // 关闭弹窗
                dialog.dismiss();
            }
        });
        // Not cancelable, so only its two buttons close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 检查版本更新
     */
    private void checkUpgrade() {
        // The bar stays visible until one of the callbacks hides it; setTag(logTag) on the request
        // lets onDestroy cancel it.
        loadingBar.setVisibility(View.VISIBLE);
        ApiClient.DataRequest.getInstance().checkUpgrade(null, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                Logger.debug(logTag, "response=" + data.toString());
                loadingBar.setVisibility(View.GONE);
                // Marks that a check ran whenever the success callback fires, even if no update is
                // found.
                AppUtil.upgradeChecked = true;
                // If the data is not a DFResponse, only the bar and upgradeChecked change.
                if (data instanceof DFResponse) {
                    ZypeUpgradeInfo upgradeInfo = (ZypeUpgradeInfo) ((DFResponse) data).getData();
                    // Treats a null payload as no upgrade available, without showing the
                    // up-to-date toast.
                    if (upgradeInfo == null) {
                        AppUtil.hasNewVersion = false;
                        newVersionIcon.setVisibility(View.GONE);
                        return;
                    }
                    Logger.debug(logTag, "currentVersion=" + AppUtil.getVersionCode());
                    // Compares version codes. With current 20 and latest 25, a minimum of 22
                    // forces the upgrade and a minimum of 18 only offers it. A latest of 20 or
                    // less shows the up-to-date toast.
                    if (upgradeInfo.getLatestVersionCode() > AppUtil.getVersionCode()) {
                        if (upgradeInfo.getMinVersionCode() > AppUtil.getVersionCode()) {
                            // The forced branch leaves hasNewVersion and the icon as they were.
                            showForceUpgradeDialog(upgradeInfo);
                        } else {
                            showUpgradeDialog(upgradeInfo);
                            // Stores when the optional prompt was shown, under
                            // "show_upgrade_time".
                            PrefUtil.putLong(SettingActivity.this, "show_upgrade_time", System.currentTimeMillis());
                            AppUtil.hasNewVersion = true;
                            newVersionIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        AppUtil.hasNewVersion = false;
                        newVersionIcon.setVisibility(View.GONE);
                        //显示已经是最新版本
                        ToastUtil.show(getResources().getString(R.string.st_current_new));
                    }
                }
            }

            @Override
            public void onFailure(FailBean failBean) {
                // Any failure clears the new-version flag and hides the icon, just as when no
                // update exists.
                Logger.debug(logTag, "检测版本失败，errorCode=" + failBean.getErrorCode());
                ToastUtil.show(getResources().getString(R.string.upgrade_check_fail));
                loadingBar.setVisibility(View.GONE);
                newVersionIcon.setVisibility(View.GONE);
                AppUtil.hasNewVersion = false;
            }
        }).setTag(logTag);
    }

    /**
     * 获取缓存大小
     */
    private long getCacheSize() {
        return cacheSize;
    }


    /**
     * 退出登录
     */
    private void showLogoutDialog() {
        // The logout request is sent only from this dialog's onConfirm.
        final DFConfirmDialog dialog = new DFConfirmDialog(SettingActivity.this, false,
                getString(R.string.logout_comfirm),
                getString(R.string.sure),
                getString(R.string.cancel));
        dialog.setListener(new DFConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // The bar stays visible until either callback hides it.
                loadingBar.setVisibility(View.VISIBLE);
                ApiClient.DataRequest.getInstance().logout(Object.class, new ApiClient.ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        loadingBar.setVisibility(View.GONE);
                        Logger.debug(logTag, "logout success");
                        //发送广播
                        Intent intent = new Intent();
                        intent.setAction("logout_success");
                        b.n.a.a_2.a(SettingActivity.this).a(intent);
                        // Clears the stored account fields, user cache and both tokens before
                        // marking the user logged out.
                        LoginManager.setAccount("");
                        LoginManager.setNickname("");
                        LoginManager.setAvatar("");
                        LoginManager.getUserCache().clear();
                        LoginManager.setUserToken("");
                        LoginManager.setRefreshToken("");
                        // Logs only whether each token is empty, never its value.
                        Logger.debug("token:", "user==" + (TextUtils.isEmpty(LoginManager.getUserToken()) ? "empty" : "set")
                                + "\nvisitor==" + (TextUtils.isEmpty(LoginManager.getVisitorToken()) ? "empty" : "set"));
                        LoginManager.setLoggedIn(false);
                        dialog.dismiss();
                        // Empties the stored category codes and mapping along with the account.
                        CategoryCodeMapper.setCategoryCodes("");
                        CategoryCodeMapper.setCategoryMapping("");
                        // Signs out of the provider named by the stored login type, which is still
                        // the login method at this point.
                        if ("google".equals(PreferenceUtils.getLoginType())) {
                            AppUtil.signOutGoogle(SettingActivity.this);
                        }
                        if ("facebook".equals(PreferenceUtils.getLoginType())) {
                            com.facebook.login.LoginManager.getInstance().logOut();
                        }
                        // The content reads the login type before it is replaced with the visitor
                        // type a few steps later, so the event records how the user had logged in.
                        // Moving setLoginType above this would report the visitor type instead.
                        UserLoginEvent.Content content = new UserLoginEvent.Content();
                        content.setUserName(PageTracker.BrowseTracker.formatUserName(PreferenceUtils.getAccount()));
                        content.setUuid(AppUtil.getUuid());
                        content.setType(PreferenceUtils.getLoginType());
                        PreferenceUtils.setPlatform("");
                        PreferenceUtils.setUserType("visitor");
                        PreferenceUtils.setLoginType(PreferenceUtils.getVisitorType());
                        UserLoginEvent event = new UserLoginEvent();
                        event.setContent(content);
                        event.setEventName("logoutEvent");
                        event.setPageName("setting");
                        event.setTime(System.currentTimeMillis());
                        JSONObject eventJson = event.toJson();
                        EventReporter.getInstance().sendUserEvent(eventJson, reportContext);
                        //跳转登录页
                        Intent intent1 = new Intent(SettingActivity.this, LoginActivity.class);
                        // Opens the login screen with the close_to_main flag, then finishes so
                        // settings leaves the back stack.
                        intent1.putExtra("close_to_main", true);
                        ActivityNavigator.start(SettingActivity.this, LoginActivity.class, intent1);
                        finish();
                    }

                    @Override
                    public void onFailure(FailBean failBean) {
                        loadingBar.setVisibility(View.GONE);
                        Logger.error(logTag, "logout fail, errorcode =" + failBean.getErrorCode());
                        // On failure all stored account data stays as it was; only a toast is
                        // shown.
                        ToastUtil.show(getResources().getString(R.string.logout_fail));
                    }
                });
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 计算或清除缓存
     *
     * @param shouldClearCache true清除缓存，false计算缓存
     */
    public void calcOrClearCache(final boolean shouldClearCache) {
        // All file work runs on the shared executor, off the calling thread, and results reach
        // views only through handler.
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String mediaCache = CacheUtil.getMediaCachePath();
                String imageCache = CacheUtil.getImageCachePath();
                String videoCache = CacheUtil.getVideoCachePath();
                String logPath = CacheUtil.getLogPath();
                // 计算缓存
                if (!shouldClearCache) {
                    // The size is the sum of four folders: media, image, video and log.
                    cacheSize = CacheUtil.getFolderSize(mediaCache);
                    cacheSize += CacheUtil.getFolderSize(imageCache);
                    cacheSize += CacheUtil.getFolderSize(videoCache);
                    cacheSize += CacheUtil.getFolderSize(logPath);
                    handler.sendEmptyMessage(1);
                } else {
                    // 删除缓存
                    CacheUtil.deleteFolder(new File(mediaCache), false);
                    CacheUtil.deleteFolder(new File(imageCache), false);
                    CacheUtil.deleteFolder(new File(videoCache), false);

                    // Also clears the request layer's cache, between the media folders and the log
                    // folder.
                    RequestManager.Instance.get().clearCache();

                    CacheUtil.deleteFolder(new File(logPath), false);

                    // Message 2 is sent after the deletes return, whatever they removed, and the
                    // label then resets to zero.
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * 打开google play
     */
    private void openGooglePlay() {
        // Logged on every call, since this runs only when the direct store-app path was not taken.
        Logger.error(logTag, "跳转google play app失败");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.drabevel.phone");
        // If no installed app can handle the web URL, nothing opens and the user sees no message.
        intent.setData(content_url);
        // 验证是否有应用市场
        if (intent.resolveActivity(getPackageManager()) != null) {
            // 启动市场
            ActivityNavigator.start(this, null, intent);
        }
    }


    private void reportBrowseEvent() {
        BrowseEvent event100 = new BrowseEvent();
        event100.setOpenTime(browseStartTime);
        event100.setCloseTime(System.currentTimeMillis());
        // Computes the duration in whole seconds, rounded down, with a floor of 1: 450 ms gives 0
        // and so 1, and 2,700 ms gives 2.
        if ((System.currentTimeMillis() - browseStartTime) / SECOND_BASE < 1) {
            event100.setDuration(1);
        } else {
            event100.setDuration((int) ((System.currentTimeMillis() - browseStartTime) / SECOND_BASE));
        }
        event100.setPageName("setting");
        JSONObject jsonObject100 = event100.toJson();
        EventReporter.getInstance().sendBrowseEvent(jsonObject100, reportContext);
    }

    /**
     * Converts bytes to megabytes with two decimals: 5,767,168 gives "5.50" and 0 gives "0.00".
     */
    private String formatSize(long total) {
        double dtotal = (double) (total);
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(dtotal / BYTE_BASE / BYTE_BASE);
    }

    /**
     * @Description :展示强制升级弹窗
     */
    private void showForceUpgradeDialog(ZypeUpgradeInfo upgradeInfo) {
        // Its listener has only onUpgrade, and the dialog is made non-cancelable, so the back key
        // does not close it; the store navigation is the same as in the optional dialog.
        final ForceUpgradeDialog dialog = new ForceUpgradeDialog(SettingActivity.this, upgradeInfo);
        dialog.setListener(new ForceUpgradeDialog.UpgradeListener() {
            @Override
            public void onUpgrade() {
                Logger.debug(logTag, "跳转到google play");
                //判断google play app、service是否安装
                if (AppUtil.isGoogleServiceAvailable(SettingActivity.this)) {
                    //跳转google play
                    if (AppUtil.isAppInstalled(SettingActivity.this, "com.android.vending")) {
                        Uri uri = Uri.parse("market://details?id=com.drabevel.phone");
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        i.setPackage("com.android.vending");
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityNavigator.start(SettingActivity.this, null, i);
                    } else {
                        Logger.error(logTag, "未安装google play app");
                        openGooglePlay();
                    }
                } else {
                    Logger.error(logTag, "缺少google service");
                    openGooglePlay();
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }
}
