/*
 * AsyncTask that, on a background thread, waits up to one second for the controller's pending
 * result, stores it on the controller, and returns the controller's zzp() string. On the main
 * thread it then loads that string into the controller's WebView when both are non-null. Failed or
 * timed-out waits are logged, and the string is still produced.
 */
package ads.webview;

import android.os.AsyncTask;

import ads.log.AdLogger;

import com.google.android.gms.ads.internal.util.C_2;
import com.google.android.gms.internal.ads.F9;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class UrlLoadTask extends AsyncTask {
    public final PageController controller;

    public UrlLoadTask(PageController controller, Token token) {
        this.controller = controller;
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        return fetchUrl((Void[]) voids);
    }

    @Override
    public final void onPostExecute(Object obj) {
        String data = (String) obj;
        // Skips loading when the WebView is gone or zzp() returned null.
        if (PageController.getWebView(this.controller) != null && data != null) {
            PageController.getWebView(this.controller).loadUrl(data);
        }
    }

    public final String fetchUrl(Void... voids) {
        try {
            // get blocks for at most 1000 ms. On timeout or failure setResult is not called, but
            // zzp() is still returned.
            PageController.setResult(this.controller, (F9) PageController.getPendingResult(this.controller).get(1000, TimeUnit.MILLISECONDS));
        } catch (InterruptedException | ExecutionException e) {
            // Touches C_2 so that its static state is initialised before logging.
            int ignored = C_2.for__4;
            AdLogger.logError("", e);
            return this.controller.zzp();
        } catch (TimeoutException e2) {
            int ignored = C_2.for__4;
            AdLogger.logError("", e2);
        }
        return this.controller.zzp();
    }
}
