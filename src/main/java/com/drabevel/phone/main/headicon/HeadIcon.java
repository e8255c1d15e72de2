/*
 * Downloads the avatar image from a URL into one fixed file under the app's files directory and
 * reports the outcome on the main thread. A single shared AvatarDownloader holds one OkHttp client
 * and the current call. download enqueues a request whose callback writes the body to
 * getAvatarPath() and then posts onSuccess or onFail. The call field gates later downloads: once
 * it is set, every download is ignored until reset() clears it, whether or not the earlier call
 * has ended.
 */
package com.drabevel.phone.main.headicon;

import android.os.Handler;
import android.os.Looper;

import com.drabevel.phone.DFApplication;

import app.util2.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The signed-in user's head icon (avatar), kept as a file in the app's storage. */
public class HeadIcon {

    /** Downloads the avatar into its file, one download at a time until reset. */
    public static class AvatarDownloader {
        private static final AvatarDownloader instance = new AvatarDownloader();
        private final OkHttpClient client = new OkHttpClient();
        private final Handler main = new Handler(Looper.getMainLooper());
        /**
         * Non-null from the first download until reset(); only reset() clears it, so callers must
         * call reset() before the next download can start.
         */
        private Call call;

        public static AvatarDownloader getInstance() {
            return instance;
        }

        public String getAvatarPath() {
            // Always <files dir>/HeadIcon/avatar.jpg, so each download overwrites this one file.
            return new File(new File(DFApplication.getInstance().getFilesDir(), "HeadIcon"), "avatar.jpg").getPath();
        }

        /** Ignored while a download is running; the listener hears on the main thread. */
        public void download(String url, final ImageLoader.DownloadListener listener) {
            if (call != null) {
                return;
            }
            call = client.newCall(new Request.Builder().url(url).build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    main.post(listener::onFail);
                }

                @Override
                public void onResponse(Call c, Response response) {
                    boolean saved = false;
                    // This runs on OkHttp's background thread, which keeps the file write off the
                    // main thread; a non-2xx status or an absent body counts as a failure.
                    if (response.isSuccessful() && response.body() != null) {
                        File file = new File(getAvatarPath());
                        // The HeadIcon folder may not exist yet on the first download.
                        file.getParentFile().mkdirs();
                        try (OutputStream out = new FileOutputStream(file)) {
                            // The whole body is read into memory before anything is written.
                            out.write(response.body().bytes());
                            saved = true;
                        } catch (IOException e) {
                            // Opening the stream already truncated the old avatar, so on a write
                            // error the file is deleted rather than left half written.
                            file.delete();
                        }
                    }
                    // Closed on every path, including the failures, to release the connection.
                    response.close();
                    // The lambda needs a final copy, because saved is reassigned above.
                    final boolean ok = saved;
                    main.post(() -> {
                        if (ok) {
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    });
                }
            });
        }

        /** Ends the last download, so the next one can start. */
        public void reset() {
            call = null;
        }
    }
}
