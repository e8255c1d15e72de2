/*
 * Writes debug messages to the Android log under two fixed tags, one of them for video messages.
 */
package ads3;

import android.util.Log;

public class LogUtil2 {

    public static void logVideo(String tag, String message) {
        Log.d("ITALogUtilVideo", tag + " " + message);
    }

    public static void log(String message) {
        Log.d("ITALogUtil", message);
    }
}
