/*
 * Sends the DF app's requests through one shared OkHttp client and turns each JSON answer into a
 * DFResponse or a FailBean. Every public request method only builds a relative path and passes it
 * through get or a form sender to the private send. That send adds the signed-in user's Bearer
 * token, enqueues the call and parses the answer on OkHttp's thread. deliver then posts the
 * outcome to the main thread and drops it if the call was cancelled meanwhile, so RequestManager's
 * per-tag cancel keeps answers from reaching a closed screen.
 */
package com.drabevel.phone.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.drabevel.common.network.BaseUrls;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.data.bean.DFResponse;
import com.drabevel.phone.data.bean.FailBean;
import com.drabevel.phone.data.zype.bean.ZypeUpgradeInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The DF app's server client: GET requests under the DF API's base URL, whose answers
 * ({@code {"code":0,"message":"","result":...}}) come back to the callback on the main thread as a
 * {@link DFResponse} holding the result as the asked class (a list of it for list requests).
 */
public class ApiClient {
    private static final ApiClient instance = new ApiClient();
    private static final String RELEASE_URL = "https://api.tvportal.example/df/";
    /**
     * One OkHttpClient serves all requests, so they share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    /**
     * Every callback is posted through this main-looper handler, so callers may touch views from
     * onSuccess and onFail.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;

    public static ApiClient getInstance() { return instance; }

    /** The same client, under the name some screens use. */
    public static class Instance {
        public static ApiClient getInstance() { return instance; }
    }

    /** The same client, under the name some screens use. */
    public static class DataRequest {
        public static ApiClient getInstance() { return instance; }
    }

    /**
     * onSuccess receives the whole DFResponse, not the bare result: callers cast it and call
     * getResult, which holds one object of the asked class or, for list requests, a List of them.
     * onFail gets code -1 for a network error, else the server's code or the HTTP status.
     */
    public interface ApiCallback {
        void onSuccess(Object data);

        void onFail(FailBean failBean);
    }

    /**
     * Adds nothing to ApiCallback, so one is accepted wherever the other is.
     */
    public interface RequestCallback extends ApiCallback {
    }

    /**
     * Keeps the application context rather than the caller's, so the singleton keeps no screen
     * alive.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Every request URL is this base plus a relative path; the paths below are joined to it
     * without a slash of their own.
     */
    static String baseUrl() {
        return BaseUrls.local("df/", RELEASE_URL);
    }

    /** The newest and the lowest supported app version. */
    public ApiRequest checkUpgrade(Object params, ApiCallback callback) {
        return get("upgrade", ZypeUpgradeInfo.class, false, callback);
    }

    /** The categories under a root (101: North America). */
    public ApiRequest getCategoryList(int rootCode, Class<?> type, ApiCallback callback) {
        return get("categories?root=" + rootCode, type, true, callback);
    }

    /** The user's unread message counts. */
    public ApiRequest getMessageCount(Class<?> type, String uid, ApiCallback callback) {
        return get("messages/count?uid=" + uid, type, false, callback);
    }

    /** The recommended series playlists of a category, a page at a time. */
    public ApiRequest getRecommendSeries(Class<?> type, String categoryCode, String pageToken, ApiCallback callback) {
        return get("series/recommend?category=" + categoryCode + "&page_token=" + pageToken, type, false, callback);
    }

    /** The series of a category ("latest": the newest ones). */
    public ApiRequest getSeriesByCategory(Class<?> type, String categoryCode, ApiCallback callback) {
        return get("series?category=" + categoryCode, type, false, callback);
    }

    /** The recommended card groups of a root's page (0: home). */
    public ApiRequest getCardGroups(int rootType, Class<?> type, ApiCallback callback) {
        // A list request like getCategoryList: result must be a JSON array of type.
        return get("cards?root=" + rootType, type, true, callback);
    }

    /** A page of the programs of a root (its "hot" page), over the root's categories. */
    public ApiRequest requestAllProgramList(int rootType, List<?> categories, String pageNum, String pageSize, Class<?> type, ApiCallback callback) {
        return get("programs?root=" + rootType + "&page=" + pageNum + "&size=" + pageSize, type, false, callback);
    }

    /** A page of the programs of a category. */
    public ApiRequest requestProgramList(int categoryId, String categoryName, int pageNum, int pageSize, Class<?> type, ApiCallback callback) {
        return get("programs?category=" + categoryId + "&page=" + pageNum + "&size=" + pageSize, type, false, callback);
    }

    /** The Trending tab's items. */
    public ApiRequest getTrendingList(Class<?> type, ApiCallback callback) {
        return get("trending", type, true, callback);
    }

    /** The words people search most. */
    public ApiRequest getHotWords(Class<?> type, ApiCallback callback) {
        return get("search/hotwords", type, true, callback);
    }

    /** The titles that match the keyword, from the offset. */
    public ApiRequest search(Class<?> type, String keyword, int offset, int size, ApiCallback callback) {
        // Uri.encode keeps a keyword with spaces or & inside its own parameter: "a&b c" is sent as
        // a%26b%20c.
        return get("search?keyword=" + android.net.Uri.encode(keyword) + "&offset=" + offset + "&size=" + size, type, false, callback);
    }

    /** The ratings of the programs. */
    public ApiRequest getScores(Class<?> type, List<String> programIds, ApiCallback callback) {
        // The ids are joined with commas and the whole list is encoded, so ["7","9"] is sent as
        // ids=7%2C9.
        return get("scores?ids=" + android.net.Uri.encode(android.text.TextUtils.join(",", programIds)), type, false, callback);
    }

    /** A page of the signed-in user's records of the type (e.g. watch history). */
    public ApiRequest queryList(Class<?> type, int page, int size, long since, ApiCallback callback) {
        // The path comes from the type's simple name in lower case: a class WatchRecord with page
        // 1 and size 20 asks users/watchrecord?page=1&size=20&since=0.
        return get("users/" + type.getSimpleName().toLowerCase() + "?page=" + page + "&size=" + size + "&since=" + since, type, false, callback);
    }

    /** Signs in: by login name and password, or by a third party's token (platform google or facebook). */
    /** The signed-in user's profile (avatar and nickname). */
    public ApiRequest requestData(Class<?> type, ApiCallback callback) {
        return get("user", type, false, callback);
    }

    /**
     * Posts the map's fields, form-encoded, to login and reads the answer as one object of type;
     * like every request, it carries the Bearer header when a token is already stored.
     */
    public ApiRequest login(Map<String, String> form, Class<?> type, ApiCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            body.add(field.getKey(), field.getValue());
        }
        return send(new Request.Builder().url(HttpUrl.get(baseUrl() + "login")).post(body.build()), type, false, callback);
    }

    /** A series' detail, by its program id. */
    public ApiRequest getSeriesDetail(String programId, Class<?> type, ApiCallback callback) {
        return get("series/detail?programId=" + android.net.Uri.encode(programId), type, false, callback);
    }

    /** A series' episodes, in order. */
    public ApiRequest getEpisodes(String programId, Class<?> type, ApiCallback callback) {
        return get("series/episodes?programId=" + android.net.Uri.encode(programId), type, true, callback);
    }

    /** The play URLs of an episode: its videos by definition, and its audio. */
    public ApiRequest getPlayUrl(String programId, Class<?> type, ApiCallback callback) {
        return get("play?programId=" + android.net.Uri.encode(programId), type, false, callback);
    }

    /** Where the signed-in user stopped watching a series: the episode and the position. */
    public ApiRequest getPlayPosition(String programId, Class<?> type, ApiCallback callback) {
        return get("history/position?programId=" + android.net.Uri.encode(programId), type, false, callback);
    }

    /** A form sent with the method (POST or DELETE) to the path, e.g. a watch position or a like. */
    public ApiRequest send(String method, String path, Map<String, String> form, Class<?> type, ApiCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            body.add(field.getKey(), field.getValue());
        }
        return send(new Request.Builder().url(HttpUrl.get(baseUrl() + path)).method(method, body.build()), type, false, callback);
    }

    /**
     * list true reads result as a JSON array of type; false reads a single object, or null when
     * result is missing or JSON null.
     */
    public ApiRequest get(String path, Class<?> type, boolean list, ApiCallback callback) {
        // HttpUrl.get throws IllegalArgumentException at once, on the caller's thread, when the
        // joined URL is malformed.
        return send(new Request.Builder().url(HttpUrl.get(baseUrl() + path)), type, list, callback);
    }

    private ApiRequest send(Request.Builder builder, Class<?> type, boolean list, ApiCallback callback) {
        String token = LoginManager.getToken();
        // An empty token sends no header, so a signed-out user's requests go out unauthenticated.
        if (!token.isEmpty()) {
            builder.header("Authorization", "Bearer " + token);
        }
        Call call = client.newCall(builder.build());
        // The ApiRequest is returned right after enqueue; a caller that wants its screen to cancel
        // the call must call setTag on it.
        ApiRequest request = new ApiRequest(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any IOException, including the one a cancelled call ends with, becomes code -1;
                // deliver then drops it if the call was cancelled.
                deliver(call, callback, null, new FailBean(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty or non-object body throws in the parse or in getAsJsonObject and ends
                // in the catch below.
                String body = response.body() == null ? "" : response.body().string();
                try {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    // The body's code wins over the HTTP status; without a code the status is
                    // used, and since a 2xx status is never 0, such an answer always fails: HTTP
                    // 200 with no code gives FailBean(200, ...).
                    int code = json.has("code") ? json.get("code").getAsInt() : response.code();
                    // Either check alone fails the request: HTTP 500 with code 0 fails with 0, and
                    // HTTP 200 with code 5 fails with 5.
                    if (!response.isSuccessful() || code != 0) {
                        String message = json.has("message") ? json.get("message").getAsString() : response.message();
                        deliver(call, callback, null, new FailBean(code, message));
                        return;
                    }
                    DFResponse<Object> result = new DFResponse<>();
                    result.setCode(code);
                    // A missing result makes getAsJsonArray throw on null for a list request,
                    // which is caught below; for a single object it gives a null result instead.
                    JsonElement data = json.get("result");
                    if (list) {
                        List<Object> items = new ArrayList<>();
                        for (JsonElement item : data.getAsJsonArray()) {
                            // Gson converts each element to type; a mismatch throws
                            // JsonSyntaxException, a RuntimeException, which the catch turns into
                            // a failure.
                            items.add(gson.fromJson(item, type));
                        }
                        result.setResult(items);
                    } else {
                        result.setResult(data == null || data.isJsonNull() ? null : gson.fromJson(data, type));
                    }
                    deliver(call, callback, result, null);
                } catch (RuntimeException e) {
                    deliver(call, callback, null, new FailBean(response.code(), "bad answer: " + e.getMessage()));
                }
            }
        });
        return request;
    }

    /**
     * Called on OkHttp's thread; exactly one of result and fail is non-null.
     */
    private void deliver(Call call, ApiCallback callback, Object result, FailBean fail) {
        main.post(() -> {
            // Checked on the main thread just before the callback, so a call cancelled after its
            // answer arrived still never reaches the callback.
            if (call.isCanceled()) {
                return;
            }
            if (fail != null) {
                callback.onFail(fail);
            } else {
                callback.onSuccess(result);
            }
        });
    }

    /** A request on its way; a tag lets RequestManager cancel it with the others of its screen. */
    public static class ApiRequest {
        private final Call call;

        ApiRequest(Call call) {
            this.call = call;
        }

        /**
         * Returns this for chaining. The same tag may collect many calls, and the call may already
         * have finished when it is tagged.
         */
        public ApiRequest setTag(String tag) {
            RequestManager.getInstance().add(tag, call);
            return this;
        }
    }
}
