/*
 * Looks up and caches two facts about the running process: its name and whether it is isolated.
 * Each getter computes its value on the first call and stores it in a public static field, which
 * later calls return without asking the platform again. The name comes from
 * Application.getProcessName on Android P and later and otherwise from the process's /proc cmdline
 * file; the isolated check uses Process.isIsolated on P and later and reflection before that.
 */
package app.compat2;

import android.app.Application;
import android.os.Build;
import android.os.Process;
import android.os.StrictMode;

import com.google.android.gms.common.internal.Preconditions;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import app.common.CheckFailedException;
import app.common.Messages;
import app.common.Reflection;

public class ProcessUtils {

    /**
     * Stays null while the name is unknown, so a failed read leaves it null and the next call
     * tries again.
     */
    public static String cachedProcessName = null;

    /**
     * Pid used to build the /proc path; 0 means not yet read, and it is filled only on the pre-P
     * path.
     */
    public static int cachedPid = 0;

    /**
     * Boxed so that null can mean not yet computed; a reflection failure stores false, which later
     * calls then return without retrying.
     */
    public static Boolean cachedIsIsolated = null;

    /**
     * Gets the name of the current process, including the package name.
     * <p>
     * Uses the API in Android P+. Otherwise looks up the process name from
     * `/proc/pid/cmdline`.
     */
    public static String getProcessName() {
        if (cachedProcessName == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cachedProcessName = Application.getProcessName();
            } else {
                if (cachedPid == 0) {
                    cachedPid = android.os.Process.myPid();
                }
                String name = null;
                if (cachedPid > 0) {
                    // Temporarily permit the disk read needed to open the cmdline file.
                    String cmdlineFile = "/proc/" + cachedPid + "/cmdline";
                    BufferedReader reader = null;

                    // allowThreadDiskReads returns the previous policy, which the finally block
                    // puts back whether or not opening the file threw.
                    final StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        reader = new BufferedReader(new FileReader(cmdlineFile));
                    } catch (final IOException ignored) {
                    } finally {
                        StrictMode.setThreadPolicy(policy);

                        if (reader != null) {
                            try {
                                // The cmdline file ends its arguments with NUL characters; trim
                                // strips leading and trailing characters up to the space code,
                                // which includes those.
                                name = Preconditions.checkNotNull(reader.readLine()).trim();
                            } catch (final IOException ignored) {
                            } finally {
                                IoUtils.closeQuietly(reader);
                            }
                        }
                    }
                }
                cachedProcessName = name;
            }
        }
        return cachedProcessName;
    }

    /**
     * Returns true if this process is an isolated process.
     */
    public static boolean isIsolated() {
        Boolean isolated = cachedIsIsolated;
        if (isolated == null) {
            if (SdkChecks.isAtLeastP()) {
                isolated = Process.isIsolated();
            } else {
                try {
                    final Object result = Reflection.invokeStaticMethod(Process.class, "isIsolated");
                    if (result == null) {
                        throw new CheckFailedException(
                                Messages.format("expected a non-null reference", new Object[0]));
                    }
                    isolated = (Boolean) result;
                } catch (ReflectiveOperationException e) {
                    isolated = Boolean.FALSE;
                }
            }
            cachedIsIsolated = isolated;
        }
        return isolated;
    }
}
