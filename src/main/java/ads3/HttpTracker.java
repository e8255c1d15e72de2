/*
 * Fires HTTP requests at tracking URLs without waiting for or returning their results. send parses
 * the string and hands a valid URL, as a RequestTask, to a shared pool of four threads. Each task
 * opens a connection with the configured timeouts and logs the body on a 200. On a 301 or 302 it
 * follows the Location header on the same thread, keeping a per-task set of visited URLs. Failures
 * at any step are only logged, and the requestMethod field of the instance that sends sets the
 * verb for each task it creates.
 */
package ads3;

import app.util2.NetworkConfig;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpTracker {

    /**
     * Both timeouts are read once, at class load, from the same socket timeout setting, so later
     * changes to that setting do not reach this class.
     */
    public static final int READ_TIMEOUT;
    public static final int CONNECT_TIMEOUT;
    public static final ThreadPoolExecutor executor;
    /**
     * Read when send builds a task, so changing it affects only requests sent afterwards; starts
     * as GET.
     */
    public String requestMethod;

    static {
        READ_TIMEOUT = NetworkConfig.INSTANCE.getSocketTimeout();
        CONNECT_TIMEOUT = NetworkConfig.INSTANCE.getSocketTimeout();
        // Four core threads and a maximum of four, with an unbounded queue: extra requests wait in
        // the queue instead of being rejected, and core threads are not timed out.
        executor = new ThreadPoolExecutor(4, 4,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>());
    }

    public HttpTracker() {
        requestMethod = "GET";
    }

    public static int getReadTimeout() {
        return READ_TIMEOUT;
    }

    public static int getConnectTimeout() {
        return CONNECT_TIMEOUT;
    }

    public void send(final String url) {
        // A null, empty or malformed string gives null here, and the request is dropped after only
        // a log line.
        final URL realUrl = parseUrl(url);
        if (realUrl == null) {
            return;
        }


        // The task copies the current requestMethod; send returns at once and the outcome is only
        // logged.
        executor.execute(new RequestTask(realUrl, requestMethod));
    }

    /**
     * Same result as parseUrl; follow resolves redirect targets through this.
     */
    public static URL toUrl(String url) {
        return parseUrl(url);
    }

    /**
     * Returns null instead of throwing for empty or malformed input, so callers must check for
     * null.
     */
    public static URL parseUrl(String url) {
        LogUtil2.log("request Url is " + url);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            LogUtil2.log("generate url MalformedURLException " + e.getMessage());
            return null;
        }
    }

    public static class RequestTask implements Runnable {

        public final URL url;
        public final String requestMethod;
        /**
         * Per-task record of URLs already requested, seeded with the first one, so a redirect
         * chain that returns to any earlier URL stops; it is not shared between tasks.
         */
        private final Set<String> visited = new HashSet<>();

        public RequestTask(URL url, String requestMethod) {
            this.requestMethod = requestMethod;
            this.url = url;
            visited.add(url.toString());
        }

        @Override
        public void run() {
            execute(url);
        }

        /**
         * Catches every exception from opening, reading or following, so a bad response does not
         * end the pool thread's work with an error; the finally block disconnects this connection,
         * and when a redirect was followed that happens only after the nested request has
         * finished.
         */
        public final void execute(URL url) {
            HttpURLConnection con = null;
            try {
                con = openConnection(url);
                handleResponse(con);
            } catch (Exception e) {
                LogUtil2.log("request Exception " + e.getMessage());
            } finally {
                disconnectQuietly(con);
            }
        }

        // Logs the body on 200 and follows 301/302 redirects; other codes are ignored
        public final void handleResponse(HttpURLConnection con)
                throws IOException {
            int responseCode = con.getResponseCode();
            LogUtil2.log("responseCode is " + responseCode);
            switch (responseCode) {
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_MOVED_TEMP:
                    // A missing Location header gives null, which toUrl turns into null, so follow
                    // stops there.
                    follow(con.getHeaderField("Location"));
                    break;
                case HttpURLConnection.HTTP_OK:
                    logResponse(con);
                    break;
            }
        }

        public final void follow(String location) {
            URL newUrl = toUrl(location);
            if (newUrl == null || !visited.add(newUrl.toString())) {
                return;
            }
            // Each hop recurses on the same thread; a URL already visited ends the chain, so a
            // redirect loop stops.
            execute(newUrl);
        }

        public final void disconnectQuietly(HttpURLConnection con) {
            if (con != null) {
                con.disconnect();
            }
        }

        public final void logResponse(HttpURLConnection con) throws IOException {
            String result = readStream(con.getInputStream());
            LogUtil2.log("request result is " + result);
        }

        /**
         * Appends a newline after every line read, so a body without a final line break still ends
         * with one; the reader decodes with the platform default charset.
         */
        public final String readStream(InputStream in) throws IOException {
            StringBuilder sb = new StringBuilder();
            String line;
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            return sb.toString();
        }

        public final HttpURLConnection openConnection(URL url) throws IOException {
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod(requestMethod);
            con.setReadTimeout(getReadTimeout());
            con.setConnectTimeout(getConnectTimeout());
            // Connecting here makes connection failures throw before handleResponse asks for the
            // response code; execute catches them.
            con.connect();
            return con;
        }
    }


    public static HttpTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * INSTANCE is created when this holder class is first used, and the JVM runs that
     * initialization once even with concurrent callers.
     */
    public static class InstanceHolder {

        public static final HttpTracker INSTANCE = new HttpTracker();

        public static HttpTracker getInstance() {
            return INSTANCE;
        }
    }
}
