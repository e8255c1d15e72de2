/*
 * Groups OkHttp calls under string tags, so one cancel(tag) stops every call a screen made.
 * ApiClient.ApiRequest.setTag adds the calls, and every change happens under the manager's lock.
 */
package com.drabevel.phone.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/** The DF requests on their way, by the tag of the screen that sent them, so a screen can cancel its own. */
public class RequestManager {
    private static final RequestManager instance = new RequestManager();
    private final Map<String, List<Call>> calls = new HashMap<>();

    public static RequestManager getInstance() { return instance; }

    /** The same manager, under the name some screens use. */
    public static class Instance {
        public static RequestManager getInstance() { return instance; }
    }

    synchronized void add(String tag, Call call) {
        List<Call> list = calls.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            calls.put(tag, list);
        }
        // Before adding, drops calls that both ran and were cancelled, so a long-lived tag keeps
        // no dead calls; finished calls stay until the tag is cancelled.
        list.removeIf(c -> c.isExecuted() && c.isCanceled());
        list.add(call);
    }

    /** Cancels the requests of the tag. */
    public synchronized void cancel(String tag) {
        // The tag's list is removed, so a later add under the same tag starts a new list.
        List<Call> list = calls.remove(tag);
        if (list != null) {
            for (Call call : list) {
                call.cancel();
            }
        }
    }

    public void cancelAll(String tag) {
        cancel(tag);
    }
}
