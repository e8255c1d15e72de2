package ads3;

import android.util.Log;

public class LogUtil2 {

    /**
     * Both values are joined with a single space into one debug line.
     */
    public static void logVideo(String errorCode, String accountId) {
        Log.d("ITALogUtilVideo", errorCode + " " + accountId);
    }

    public static void log(String accountId) {
        Log.d("ITALogUtil", accountId);
    }
}
