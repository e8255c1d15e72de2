/*
 * Share sheet shown as a dialog. Chained setters store the link, text, image, listener and
 * callback, and the first show runs onCreate. onCreate applies the saved app language, then
 * initViews inflates the layout, sizes the window for the orientation and routes each button to
 * onClick. onClick records a channel name and tags the url with a mkt_channel parameter for
 * several targets. It then hands the data to the matching share helper, the clipboard or a system
 * chooser, reports the channel and dismisses. Outside touches, back presses and clicks all end in
 * dismissWithCallback.
 */
package app.share2;

import app.util2.PrefStore;
import app.util2.ScreenUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Locale;

import app.share.ShareListener;
import app.share.WeChatShare;

import facebookshare.FacebookShare;
import instagramshare.InstagramShare;

import sharing.ShareViewIds;
import sharing.Layouts;
import sharing.Strings;
import sharing.Styles;

public class ShareDialog extends OutsideTouchDialog implements View.OnClickListener {
    /**
     * Public and mutable; onClick reads these at click time and rewrites url and description in
     * place.
     */
    public Context context;
    public String url;
    public ShareListener shareListener;
    public String title;
    public String description;
    public String hashtag;
    public String imageUrl;
    public ShareCallback callback;
    /**
     * Name of the last chosen target, as sent to ShareCallback.onShare; null until a button that
     * assigns it is clicked.
     */
    public String channel;

    /**
     * onShare receives a channel name such as "wechat"; onDismissed runs after each dismissal made
     * through dismissWithCallback.
     */
    public interface ShareCallback {
        void onShare(String channel);

        void onDismissed();
    }


    public ShareDialog(Context context) {
        super(context, Styles.dialogTheme);
        this.context = context;
    }


    /**
     * Setters return this so calls chain before showDialog; the values are only read when a button
     * is clicked.
     */
    public ShareDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareDialog setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    /**
     * Dismisses first, then notifies; the callback fires whether or not anything was shared, e.g.
     * on cancel or an outside touch.
     */
    public void dismissWithCallback() {
        dismiss();
        if (callback != null) {
            callback.onDismissed();
        }
    }

    /**
     * Needs the dialog's window, which onCreate provides; the layout is inflated with a null
     * parent, so the window size comes from the params set below, not the layout root.
     */
    public final void initViews() {


        View contentView = LayoutInflater.from(getContext()).inflate(Layouts.shareDialog, null);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            int orientation = getContext().getResources().getConfiguration().orientation;
            WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Landscape fills the screen and hides the status bar; portrait sits at the bottom,
            // 20dp narrower than the screen. Other orientation values change neither size nor
            // gravity.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                setFullScreen();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                dialogWindow.setGravity(Gravity.BOTTOM);
                //竖屏下左右都有边距
                params.width = getContext().getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(getContext(), 20f);
            }
            // The params from getAttributes only take effect once passed back here; e.g. in
            // portrait with widthPixels 1080 and dp2px returning 60, width becomes 1020.
            dialogWindow.setAttributes(params);
        }
        // Lets the framework also cancel on an outside tap, alongside onOutsideTouch from the base
        // class.
        setCanceledOnTouchOutside(true);
        // Each id looked up here must exist in Layouts.shareDialog, or the listener call on the
        // null result throws.
        ImageView imageView = contentView.findViewById(ShareViewIds.wechatButton);
        imageView.setOnClickListener(this);
        ImageView momentsView = contentView.findViewById(ShareViewIds.momentsButton);
        momentsView.setOnClickListener(this);
        ImageView facebookView = contentView.findViewById(ShareViewIds.facebookButton);
        facebookView.setOnClickListener(this);
        ImageView instagramView = contentView.findViewById(ShareViewIds.instagramButton);
        instagramView.setOnClickListener(this);
        ImageView twitterView = contentView.findViewById(ShareViewIds.twitterButton);
        twitterView.setOnClickListener(this);
        View cancelView = contentView.findViewById(ShareViewIds.cancelButton);
        cancelView.setOnClickListener(this);

        ImageView copyLinkView = contentView.findViewById(ShareViewIds.copyLinkButton);
        copyLinkView.setOnClickListener(this);

        ImageView moreSystemView = contentView.findViewById(ShareViewIds.moreButton);
        moreSystemView.setOnClickListener(this);
    }

    public final void setFullScreen() {
        if (null != getWindow()) {
            // Passing the flag as both value and mask sets FLAG_FULLSCREEN without changing other
            // window flags.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
    }

    public ShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareDialog setHashtag(String hashtag) {
        this.hashtag = hashtag;
        return this;
    }

    public ShareDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareDialog setCallback(ShareCallback callback) {
        this.callback = callback;
        return this;
    }


    /**
     * show() runs onCreate only on the first show, so the views are built once per dialog
     * instance.
     */
    public void showDialog() {
        show();
    }

    /**
     * Called from the base class's onTouchEvent when a touch lands beyond the window plus touch
     * slop.
     */
    @Override
    public void onOutsideTouch() {
        dismissWithCallback();
    }

    public ShareDialog setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * The default handling cancels the dialog; dismissWithCallback then makes sure the callback
     * learns of the dismissal.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismissWithCallback();
    }

    @Override
    public void onClick(View view) {
        // Each branch sets channel before the shared tail below reports it.
        int id = view.getId();
        if (id == ShareViewIds.wechatButton) {
            channel = "wechat";
            // A null or empty description becomes the hashtag in hash marks, e.g. hashtag "drama"
            // gives "#drama#", and a null hashtag gives "#null#".
            if (description == null || "".equals(description)) {
                this.description = "#" + hashtag + "#";
            }
            // The suffix starts with '&', so url is expected to carry a query already: "?id=7"
            // becomes "?id=7&mkt_channel=WechatShare". The field itself is changed, so the tagged
            // url stays stored.
            url = url + "&mkt_channel=WechatShare";
            // The int argument tells the two WeChat targets apart: 1 here, 2 for moments below.
            WeChatShare.getInstance().shareWebpage(context, url, title, description, imageUrl, 1, shareListener);
        } else if (id == ShareViewIds.momentsButton) {
            channel = "moments";
            if (description == null || "".equals(description)) {
                this.description = "#" + hashtag + "#";
            }
            url = url + "&mkt_channel=MomentsShare";
            WeChatShare.getInstance().shareWebpage(context, url, title, description, imageUrl, 2, shareListener);
        } else if (id == ShareViewIds.facebookButton) {
            channel = "facebook";
            url = url + "&mkt_channel=FacebookShare";
            // Facebook takes the hashtag as its own argument rather than a built description.
            FacebookShare.getInstance()
                    .shareLink(context, url, title, hashtag, shareListener);
        } else if (id == ShareViewIds.instagramButton) {
            channel = "instagram";
            url = url + "&mkt_channel=InstagramShare";
            InstagramShare.getInstance().shareImage(context, imageUrl, "dftv://");
        } else if (id == ShareViewIds.twitterButton) {
            channel = "twitter";
        } else if (id == ShareViewIds.cancelButton) {
            // Cancel: nothing is shared
        } else if (id == ShareViewIds.copyLinkButton) {
            channel = "copy";
            url = url + "&mkt_channel=CopylinkShare";
            // getSystemService may return null; that case shows the failure toast instead.
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (null != clipboardManager) {
                // Clip text is title, hashtag in hash marks, a space and the tagged url: title "Ep
                // 1", hashtag "drama" and url "?id=7" give "Ep 1#drama#
                // ?id=7&mkt_channel=CopylinkShare".
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, title + "#" + hashtag + "# " + url));
                // Reports code 5 for a copy when a shareListener is set.
                if (shareListener != null) {
                    shareListener.onComplete(5);
                }
                Toast.makeText(context, context.getString(Strings.copySuccess), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getString(Strings.copyFailed), Toast.LENGTH_LONG).show();
            }
        } else if (id == ShareViewIds.moreButton) {
            channel = "system";
            // Same text layout as the copy branch, but url gets no mkt_channel tag here; the
            // chooser offers any app that accepts plain text.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, title + "#" + hashtag + "# " + url);
            context.startActivity(Intent.createChooser(shareIntent, "更多"));
        }
        // onShare is skipped when channel is null or empty, e.g. when cancel is the first button
        // pressed.
        if (callback != null) {
            if (channel != null && !("".equals(channel))) {
                callback.onShare(channel);
            }
        }
        // Every click, cancel included, closes the dialog and fires onDismissed after any onShare.
        dismissWithCallback();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both language keys come from the PrefStore singleton and may be null.
        PrefStore prefs = PrefStore.INSTANCE;
        String language = prefs.getString("language");
        String default_language = prefs.getString("default_language");
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // A language never chosen is the system's, as LocaleHelper has it, and like any other
        // unmatched value leaves the locale unchanged.
        switch (language == null ? "default" : language) {
            case "zh":
                configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
                break;
            case "en":
                configuration.setLocale(Locale.ENGLISH);
                break;
            case "":
                // An empty language falls back to default_language, and anything other than "en"
                // means Simplified Chinese.
                if ("en".equals(default_language)) {
                    configuration.setLocale(Locale.ENGLISH);
                } else {
                    configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
                }
                break;
        }
        // Updating the shared Resources before initViews means the inflated layout and later toast
        // strings use the chosen language.
        resources.updateConfiguration(configuration, dm);
        initViews();
    }
}
