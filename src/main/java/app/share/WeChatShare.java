/*
 * Shares a webpage to WeChat through one shared instance. shareWebpage checks that WeChat is
 * installed, registers the API, and stores the link, texts, thumbnail path, scene and listener in
 * fields. It then calls prepareThumbnail, which reads those fields. prepareThumbnail copies a
 * bundled icon into the cache when no thumbnail file exists, scales and compresses the image,
 * builds the message and sends it. The getters return the api, scene and listener of the last
 * share.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.sharekit.ShareIds;

import app.wechat.BitmapUtil;
import app.wechat.WeChatConfig;
import app.wechat.WeChatUtil;

public class WeChatShare {
    public static WeChatShare instance;
    public IWXAPI api;
    public Context context;
    public ShareListener listener;
    public String mediaType;
    public int scene;
    public String description = null;
    public String title = null;
    public String thumbPath = null;
    public String url = null;

    /**
     * Checks for null both before and inside the lock, so two threads that both see null create
     * only one instance.
     */
    public static WeChatShare getInstance() {
        if (instance == null) {
            synchronized (WeChatShare.class) {
                if (instance == null) {
                    instance = new WeChatShare();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the transaction id from the type plus the current milliseconds: type webpage at 1000
     * ms gives webpage1000, and a null type gives just 1000.
     */
    public final String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public final SendMessageToWX.Req buildSendRequest(WXMediaMessage message, String type, int scene) {
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.message = message;
        request.transaction = buildTransaction(type);
        request.scene = scene;
        return request;
    }

    public final WXMediaMessage buildMediaMessage(String title, String description, String extends_, WXMediaMessage.IMediaObject mediaObj, String action, byte[] thumbData, String mediaTag) {
        WXMediaMessage message = new WXMediaMessage();
        message.title = title;
        message.description = description;
        message.messageExt = extends_;
        message.mediaObject = mediaObj;
        message.messageAction = action;
        message.mediaTagName = mediaTag;
        message.thumbData = thumbData;
        return message;
    }

    public final WXWebpageObject buildWebpageObject(String url) {
        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;
        return object;
    }

    // Falls back to the bundled icon asset (copied to the cache dir) when no usable thumbnail exists, then sends the share request.
    public final void prepareThumbnail() {
        InputStream inputStream;
        // An existing file at thumbPath is used as it is; only a null path or a missing file
        // triggers the copy of the bundled icon.
        if (this.thumbPath == null || !new File(this.thumbPath).exists()) {
            FileOutputStream outputStream = null;
            try {
                // If getExternalCacheDir returns null, string concatenation yields a path starting
                // with null. If opening that path then throws, the IOException leaves thumbPath
                // unchanged.
                String thumb = this.context.getExternalCacheDir() + File.separator + "icon.jpg";
                inputStream = this.context.getAssets().open("icon.jpg");
                outputStream = new FileOutputStream(thumb);
                // The buffer size comes from available(), and the asset is read into that buffer
                // in a single call.
                int len = inputStream.available();
                byte[] bytes = new byte[len];
                inputStream.read(bytes);
                outputStream.write(bytes);
                outputStream.flush();
                outputStream.close();
                // thumbPath changes only after the write completes, so after an exception the
                // check below still sees the old, missing path and nothing is sent.
                this.thumbPath = thumb;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the stream again for the paths where an exception skipped the close
                // above.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (this.thumbPath != null && new File(this.thumbPath).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(this.thumbPath);
            if (bitmap != null) {
                // Scales the image to 100 by 100 whatever the source aspect ratio, then recycles
                // the full bitmap, since only the scaled copy is used after this.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                bitmap.recycle();
                byte[] thumbData = BitmapUtil.compress(scaled, true);
                if (thumbData == null) {
                    return;
                }
                // Only the webpage type is sent. mediaType must be set first, as shareWebpage
                // does, or equals throws on null.
                if (this.mediaType.equals("webpage")) {
                    WXWebpageObject object = buildWebpageObject(this.url);
                    WXMediaMessage message = buildMediaMessage(this.title, this.description, null, object, null, thumbData, this.mediaType);
                    // Sends scene minus one, so a caller's scene 1 goes out as 0, while getScene
                    // still returns the unshifted value.
                    SendMessageToWX.Req req = buildSendRequest(message, "webpage", this.scene - 1);
                    this.api.sendReq(req);
                }
            }
        }
    }

    /**
     * Creates a new API object and registers the configured app id on every call, replacing any
     * earlier api.
     */
    public WeChatShare registerApi(Context context) {
        String appId = WeChatConfig.from(context).getConfig().getAppId();
        this.api = WXAPIFactory.createWXAPI(context, appId);
        this.api.registerApp(appId);
        return this;
    }

    public void shareWebpage(Context context, String url, String title, String description, String thumbPath, int scene, ShareListener listener) {
        if (!WeChatUtil.isInstalled(context)) {
            // Duration 0 is Toast.LENGTH_SHORT. Returning here leaves every field from the
            // previous share unchanged.
            Toast.makeText(context, context.getResources().getString(ShareIds.ifId), 0).show();
            return;
        }
        registerApi(context);
        this.context = context;
        this.url = url;
        this.mediaType = "webpage";
        this.title = title;
        this.description = description;
        this.thumbPath = thumbPath;
        this.scene = scene;
        this.listener = listener;
        prepareThumbnail();
    }

    public ShareListener getListener() {
        return this.listener;
    }

    public int getScene() {
        return this.scene;
    }

    public IWXAPI getApi() {
        return this.api;
    }
}
