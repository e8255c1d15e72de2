/*
 * Builds a user-agent string from fixed text, the DeviceInfo app version, the device manufacturer
 * and model, the Android release and the ScreenUtils screen size. It logs the string at debug
 * level and returns it; a null context gives null.
 */
package app.util2;

import android.content.Context;
import android.os.Build;

public final class UserAgentBuilder {
    public static final String buildUserAgent(Context context) {
        if (context == null) {
            return null;
        } else {
            // Resulting shape:
            // MediaClient(huanxin<version>)/<manufacturer>_<model>/OS(android<release>)/StreamProtocol(HLS,RTMP)/Screensize(<width>x<height>)/communication(cdn),
            // with no separator before the version or the release.
            StringBuilder builder = new StringBuilder();
            builder.append("MediaClient");
            builder.append("(");
            builder.append("huanxin");
            builder.append(DeviceInfo.INSTANCE.getAppVersionName());
            builder.append(")/");
            builder.append(Build.MANUFACTURER);
            builder.append("_");
            builder.append(Build.MODEL);
            builder.append("/OS(android");
            builder.append(Build.VERSION.RELEASE);
            builder.append(")/StreamProtocol(");
            builder.append("HLS,RTMP");
            builder.append(")/Screensize(");
            builder.append(ScreenUtils.getScreenWidth(context));
            builder.append("x");
            builder.append(ScreenUtils.getScreenHeight(context));
            builder.append(")/communication(cdn)");
            String userAgent = builder.toString();
            String sb = "getUserAgent. userAgent : " +
                    userAgent;

            LogUtils.INSTANCE.logDebug("PlatformUtil", sb);
            return userAgent;
        }
    }
}
