/*
 * Posts JSON events asynchronously with OkHttp to StatisticsConfig.logUrl. init must run first;
 * until then every event carries an empty app field. report writes sessionId and app into the
 * caller's own object, enqueues the request and ignores the outcome. The three reportX methods all
 * delegate to report.
 */
package com.drabevel.phone.report;

import android.content.Context;

import app.statistics.StatisticsConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sends the DF screens' statistics events (JSON) to the statistics log server, each with its page's session id. */
public class EventReporter {
    private static final EventReporter instance = new EventReporter();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * A single client serves every report, so all events share its connection pool and dispatcher
     * threads.
     */
    private final OkHttpClient client = new OkHttpClient();
    private String packageName = "";

    public static EventReporter getInstance() { return instance; }

    public void init(Context context) {
        packageName = context.getPackageName();
    }

    public void report(JSONObject event, String sessionId) {
        if (event == null) {
            return;
        }
        try {
            // A null session id is sent as an empty string, so the key is always present.
            event.put("sessionId", sessionId == null ? "" : sessionId);
            event.put("app", packageName);
        } catch (JSONException ignored) {
        }
        // logUrl is read on every call, so a changed value applies to the next event.
        Request request = new Request.Builder().url(StatisticsConfig.logUrl)
                .post(RequestBody.create(event.toString(), JSON)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the unread response returns its connection to the pool. Failures above
                // are simply dropped.
                response.close();
            }
        });
    }

    public void reportEvent(JSONObject event, String sessionId) { report(event, sessionId); }

    public void reportBrowseEvent(JSONObject event, String sessionId) { report(event, sessionId); }

    public void reportUserEvent(JSONObject event, String sessionId) { report(event, sessionId); }
}
