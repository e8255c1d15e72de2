/*
 * Wraps android.util.Log for one tag: info, warn and error always write, while the debug methods
 * only write when isDebugLoggable allows it. Every message goes through formatMessage before it is
 * logged.
 */
package app.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class Logger {
    public final String tag;
    public final boolean tagValid;
    /**
     * When set to true, debug output is written whatever Log.isLoggable says for the tag.
     */
    public boolean forceLogging = false;
    public final String messagePrefix;

    public Logger(String tag) {
        this(tag, null);
    }

    public final boolean isDebugLoggable() {
        if (this.forceLogging) {
            return true;
        }
        // Level 3 is Log.DEBUG. A tag longer than 23 characters is never passed to Log.isLoggable,
        // so such a logger prints debug output only when forceLogging is set.
        return this.tagValid && Log.isLoggable(this.tag, 3);
    }

    public void info(String message, Object ... args) {
        Log.i(this.tag, this.formatMessage(message, args));
    }

    public void warn(String message, Object ... args) {
        Log.w(this.tag, this.formatMessage(message, args));
    }

    public void debug(Throwable throwable, String message, Object ... args) {
        if (!this.isDebugLoggable()) {
            return;
        }
        Log.d(this.tag, this.formatMessage(message, args), throwable);
    }

    public void warn(Throwable throwable, String message, Object ... args) {
        Log.w(this.tag, this.formatMessage(message, args), throwable);
    }

    public void debug(String message, Object ... args) {
        if (!this.isDebugLoggable()) {
            return;
        }
        Log.d(this.tag, this.formatMessage(message, args));
    }

    public void error(String message, Object ... args) {
        Log.e(this.tag, this.formatMessage(message, args));
    }

    public final String formatMessage(String message, Object ... args) {
        // Formatting runs only when arguments are given, so a message with no arguments is left as
        // it is, even if it contains a literal %. For example, ("x=%d", 5) gives "x=5", and
        // ("100%") stays "100%".
        if (args.length != 0) {
            message = String.format(Locale.ROOT, message, args);
        }
        String result = message;
        if (!TextUtils.isEmpty(this.messagePrefix)) {
            String prefix = this.messagePrefix;
            // The buffer is sized to the prefix plus the message, so it does not grow while the
            // two are joined.
            result = new StringBuilder(String.valueOf(prefix).length() + String.valueOf(message).length()).append(prefix).append(message).toString();
        }
        return result;
    }

    public void error(Throwable throwable, String message, Object ... args) {
        Log.e(this.tag, this.formatMessage(message, args), throwable);
    }

    public Logger(String tag, String unusedPrefix) {
        // A null or empty tag is rejected here, before length() is called on it.
        com.google.android.gms.common.internal.while__2.goto__4(tag, "The log tag cannot be null or empty.");
        this.tag = tag;
        // Log.isLoggable only accepts tags of up to 23 characters.
        this.tagValid = tag.length() <= 23;
        this.forceLogging = false;
        // The value tested is null, so TextUtils.isEmpty returns true and messagePrefix becomes
        // null. As a result, formatMessage adds no prefix for a logger built by this constructor.
        this.messagePrefix = !TextUtils.isEmpty(null) ? String.format("[%s] ", new Object[]{null}) : null;
    }
}
