/*
 * Reads the WeChat app id string when from() builds the object and keeps it in an immutable
 * Config, so every from() call reads the resource again. Config's constructor is package-private,
 * so only this package creates one.
 */
package app.wechat;

import android.content.Context;

import com.drabevel.phone.R;

/**
 * The WeChat share configuration of the app: its WeChat app id, from the app's resources.
 */
public final class WeChatConfig {
    private final Config config;

    private WeChatConfig(Context context) {
        config = new Config(context.getString(R.string.wechat_app_id));
    }

    public static WeChatConfig from(Context context) {
        return new WeChatConfig(context);
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        private final String appId;

        Config(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }
}
