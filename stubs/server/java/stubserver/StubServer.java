// STAND-IN for the app's servers (stubs/server): a local HTTP server answering the app's API from
// catalogue.json and the state the app changes. Not the real service; see the class comment.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.android.billingclient.api.BillingClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * STAND-IN for the app's servers, which can't be had here: one local HTTP server (JDK
 * com.sun.net.httpserver + Gson) that answers the endpoints the app's Retrofit interfaces declare
 * from stubs/server/catalogue.json and from the state the app changes. Not the real service.
 *
 * <p>Base URL settings and where they point on this server (B = {@link #baseUrl()}, e.g.
 * "http://127.0.0.1:PORT/"):
 * <ul>
 * <li>HX API, BaseUrls.getHxBaseUrl: B (all paths from the root; those with a leading "/" too)
 * <li>iOF account API, BaseUrls.getIofBaseUrl: B (same root; its register.html and
 *     retrieve-password.html pages under QuickSignup/ and oAuthProvider/, which the DF pages use too)
 * <li>pages on fixed hosts that follow the setting: oAuthProvider/verify-email.html (AccountUrls)
 *     and agreement.html (the sign-in pages' user agreement)
 * <li>comments, BaseUrls.getCmntBaseUrl: B + "comment" (the comment page; it calls comment/v1/...)
 * <li>points, BaseUrls.getPointBaseUrl: B + "points/portrait/" (pages points, myPoints, redemption, sweepstake, inviteFriends)
 * <li>statistics log URL, StatisticsConfig.logUrl: B + "statistics/v1/logs"
 * <li>IMetis token URL, ConstantUrl.AUTHO: B + "oauth/token?grant_type=client_credentials"
 * </ul>
 * Also served: play URLs (HLS under media/: playlists, WebVTT subtitles, a generated silent MP3
 * segment), pictures generated under images/, uploaded avatars under avatars/.
 *
 * <p>Envelope: a success answers HTTP 200 with the bean's JSON itself (calls without data get
 * {"code":200,"message":"ok"}); an error answers a non-2xx status with {"code":N,"message":"..."},
 * which HandleErrorInterceptor turns into ErrorResponse. Play-auth errors 101402 (sign in) and
 * 101403 (VIP only) also carry free_seconds and manifest (a playlist cut after the free seconds).
 * Token errors: 104404 for an unknown, replaced or expired token, 104403 for a session ended by
 * sign-ins on too many devices (see Accounts). Not found: 102404. Other errors: 100000 + status.
 * Purchases are paid here only when the billing stand-in holds their token as purchased (a test's
 * own BillingClient.setPurchaseForTest) or a test calls {@link #grantVip}: payment/v1/subscriptions
 * answers 402 to any other and keeps the order unpaid.
 */
public final class StubServer {
    /** An error answer: a non-2xx status and its {code, message, ...} body. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final Map<String, Object> body;

        ApiError(int status, Map<String, Object> body) {
            super(String.valueOf(body.get("message")));
            this.status = status;
            this.body = body;
        }
    }

    static ApiError fail(int status, int code, String message) {
        return new ApiError(status, o("code", code, "message", message));
    }

    /** One request: its path match, query and form fields, body and session. */
    static final class Req {
        final HttpExchange ex;
        final String method, path;
        final Map<String, String> query = new HashMap<>(), form = new HashMap<>();
        final byte[] body;
        Matcher m;
        Accounts.Session session;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            body = ex.getRequestBody().readAllBytes();
            parse(ex.getRequestURI().getRawQuery(), query);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), form);
        }

        private static void parse(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String p(String k) {
            String v = form.containsKey(k) ? form.get(k) : query.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        List<String> ids(String k) {
            List<String> out = new ArrayList<>();
            for (String s : p(k).split(",")) if (!s.isBlank()) out.add(s.trim());
            return out;
        }

        String g(int group) {
            return m.group(group);
        }

        String header(String k) {
            return ex.getRequestHeaders().getFirst(k);
        }

        Accounts.Account acc() {
            return session == null ? null : session.acc;
        }

        Accounts.Account need() {
            if (session == null) throw fail(401, 104404, "sign in first");
            return session.acc;
        }
    }

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, boolean open, Handler handler) {}

    /** A non-JSON answer. */
    private record Raw(String type, byte[] bytes) {
        Raw(String type, String text) {
            this(type, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final String M3U8 = "application/vnd.apple.mpegurl";
    private final HttpServer http;
    private final Path dir;
    private final Catalogue cat;
    private final Accounts accounts;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> comments = new HashMap<>();
    private final Map<String, Integer> views = new HashMap<>(), searches = new HashMap<>();
    private final Map<String, Long> searchedAt = new HashMap<>(), imetisTokens = new HashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final List<JsonObject> logs = new ArrayList<>();
    private byte[] segment;
    private long clockOffset;
    private int seq = 1;

    private StubServer(int port) throws IOException {
        dir = findDir();
        cat = new Catalogue(dir.resolve("catalogue.json"));
        accounts = new Accounts(cat, this::now);
        for (JsonElement e : cat.list("accounts")) {
            Accounts.Account a = accounts.register(Catalogue.str(e, "email").isEmpty() ? Catalogue.str(e, "phone") : Catalogue.str(e, "email"),
                    Catalogue.str(e, "country_code"), Catalogue.str(e, "password"), Catalogue.str(e, "nickname"));
            a.created = 0;
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verify code issued for a phone number or e-mail address (also printed to the console). */
    public synchronized String lastVerifyCode(String loginName) {
        return accounts.lastCode(loginName);
    }

    /** How many statistics log entries were received on statistics/v1/logs. */
    public synchronized int statisticsLogCount() {
        return logs.size();
    }

    /** The statistics log entries received on statistics/v1/logs, in the order they came. */
    public synchronized List<JsonObject> statisticsLogs() {
        return new ArrayList<>(logs);
    }

    /** Moves this server's clock forward, so tokens and verify codes expire without waiting. */
    public synchronized void advanceClock(long seconds) {
        clockOffset += seconds;
    }

    /** The status of the account's latest order of the product (pending, failed, unverified, paid), or null. */
    public synchronized String orderStatus(String loginName, String productId) {
        String status = null;
        for (Map<String, Object> x : accounts.find(loginName).orders) if (productId.equals(x.get("platform_product_id"))) status = (String) x.get("status");
        return status;
    }

    /** How many times an episode's videos were asked for (its plays). */
    public synchronized int plays(String episodeId) {
        return views.getOrDefault(episodeId, 0);
    }

    /** The series ids in the account's watch history, or in its favourites. */
    public synchronized Set<String> savedSeries(String loginName, boolean history) {
        Accounts.Account a = accounts.find(loginName);
        return new HashSet<>((history ? a.history : a.favourites).keySet());
    }

    /** Test-only: the account has watched the series' first episode on a device (history), or follows the series (favourites). */
    public synchronized void saveSeries(String loginName, String seriesId, boolean history) {
        if (history) keepHistory(accounts.find(loginName), new Accounts.Session(), seriesId, Catalogue.str(cat.episodesOf(series(seriesId)).get(0), "id"), 0, -1);
        else keepFavourite(accounts.find(loginName), seriesId);
    }

    /** How many of the account's own messages are unread. */
    public synchronized int unreadUserMessages(String loginName) {
        return unread(accounts.find(loginName))[1];
    }

    /** The campaign codes the account has joined. */
    public synchronized Set<String> joinedCampaigns(String loginName) {
        return new HashSet<>(accounts.find(loginName).campaigns);
    }

    /** Test-only: pays the account's latest order of the product (or a new one) and makes it VIP for the product's period. */
    public synchronized void grantVip(String loginName, String productId) {
        grantVip(accounts.find(loginName), productId);
    }

    private void grantVip(Accounts.Account a, String productId) {
        JsonObject product = product(productId);
        if (a == null || product == null) throw new IllegalArgumentException("no such account or product");
        Map<String, Object> order = null;
        for (Map<String, Object> x : a.orders) if (productId.equals(x.get("platform_product_id")) && !"paid".equals(x.get("status"))) order = x;
        if (order == null) a.orders.add(order = o("order_id", seq++, "platform_product_id", productId, "method", "android", "currency", "USD", "created_at", now()));
        order.put("status", "paid");
        order.put("pay_at", now());
        a.vipUntil = Math.max(a.vipUntil, now()) + (Catalogue.str(product, "period").equals("annual") ? 365 : 30) * 86400L;
        a.vipProduct = productId;
        a.hasBeenVip = true;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[stub server] listening at " + s.baseUrl() + " (catalogue " + s.dir.resolve("catalogue.json") + ")");
        System.out.println("[stub server] HX and iOF base: " + s.baseUrl() + "  comments: " + s.baseUrl() + "comment  points: "
                + s.baseUrl() + "points/portrait/  statistics: " + s.baseUrl() + "statistics/v1/logs  IMetis token: "
                + s.baseUrl() + "oauth/token?grant_type=client_credentials");
        Thread.currentThread().join();
    }

    private static Path findDir() {
        String prop = System.getProperty("stubserver.dir");
        if (prop != null) return Paths.get(prop);
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent())
            if (Files.exists(p.resolve("stubs/server/catalogue.json"))) return p.resolve("stubs/server");
        throw new IllegalStateException("stubs/server/catalogue.json not found; set -Dstubserver.dir");
    }

    long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ack() {
        return o("code", 200, "message", "ok");
    }

    private static <T> Map<String, Object> page(String key, List<T> all, int page, int size) {
        page = Math.max(page, 1);
        size = size <= 0 ? 20 : size;
        int from = Math.min((page - 1) * size, all.size());
        return o(key, all.subList(from, Math.min(from + size, all.size())), "page", page, "size", size, "total", all.size());
    }

    private void handle(HttpExchange ex) {
        try (ex) {
            int status = 200;
            Object res = null;
            try {
                Req r = new Req(ex);
                synchronized (this) {
                    for (Route rt : routes) {
                        Matcher m = rt.pattern.matcher(r.path);
                        if (!rt.method.equals(r.method) || !m.matches()) continue;
                        r.m = m;
                        if (!rt.open) r.session = accounts.resolve(r.header("Authorization"));
                        res = rt.handler.handle(r);
                        break;
                    }
                }
                if (res == null) throw fail(404, 100404, "no such endpoint: " + r.method + " /" + r.path);
            } catch (ApiError e) {
                status = e.status;
                res = e.body;
            } catch (JsonParseException | IllegalStateException | ClassCastException e) {
                status = 400;
                res = o("code", 100400, "message", "malformed request body: " + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                res = o("code", 500, "message", String.valueOf(e));
            }
            Raw raw = res instanceof Raw x ? x : new Raw("application/json; charset=utf-8",
                    gson.toJson(res).replace("\"@/", "\"" + baseUrl()));
            ex.getResponseHeaders().set("Content-Type", raw.type());
            ex.sendResponseHeaders(status, raw.bytes().length == 0 ? -1 : raw.bytes().length);
            ex.getResponseBody().write(raw.bytes());
        } catch (IOException e) {
            System.err.println("[stub server] " + e);
        }
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path), false, h));
    }

    private void open(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path), true, h));
    }

    private JsonObject series(String id) {
        JsonObject s = cat.series.get(id);
        if (s == null) throw fail(404, 102404, "no such series: " + id);
        return s;
    }

    private JsonObject product(String id) {
        for (JsonElement p : cat.list("products")) if (Catalogue.str(p, "platform_product_id").equals(id)) return p.getAsJsonObject();
        return null;
    }

    private boolean isVip(Accounts.Account a) {
        return a != null && a.vipUntil > now();
    }

    // ---- the DF version's API (under df/): answers wrapped as {code:0, message, result} ----
    /** The catalogue root a DF root code stands for (catalogue "df_roots", e.g. 101, North America). */
    private JsonObject dfRoot(String code) {
        JsonElement id = null;
        for (JsonElement e : cat.list("df_roots")) if (Catalogue.str(e, "code").equals(code)) id = e.getAsJsonObject().get("root");
        JsonObject root = id == null ? null : cat.roots.get(id.getAsString());
        if (root == null) throw fail(404, 102404, "no such DF root: " + code);
        return root;
    }

    private List<JsonObject> dfSeries(String rootId, String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : cat.series.values()) {
            if (!Catalogue.str(s, "root_id").equals(rootId)) continue;
            if (categoryId != null && !s.getAsJsonArray("category_id").toString().contains("\"" + categoryId + "\"")) continue;
            out.add(s);
        }
        return out;
    }

    private static Map<String, Object> dfPlaylist(JsonObject s) {
        String id = Catalogue.str(s, "id");
        return o("seriesPlaylistId", id, "seriesPlaylistTitle", Catalogue.str(s, "name"), "seriesPlaylistIcon", "@/images/" + id + "_icon.png",
                "seriesPlaylistLandscape", "@/images/" + id + "_landscape.png", "seriesPlaylistPoster", "@/images/" + id + "_poster.png");
    }

    private static Map<String, Object> df(Object result) {
        return o("code", 0, "message", "ok", "result", result);
    }

    private void dfRoutes() {
        open("GET", "df/categories", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement c : dfRoot(r.p("root")).getAsJsonArray("categories"))
                out.add(o("id", Integer.parseInt(Catalogue.str(c, "id")), "name", Catalogue.str(c, "name")));
            return df(out);
        });
        open("GET", "df/series", r -> {
            String category = r.p("category");
            List<JsonObject> list = category.equals("latest") ? dfSeries(Catalogue.str(dfRoot("101"), "id"), null)
                    : dfSeries(Catalogue.str(cat.roots.values().stream().filter(x -> x.getAsJsonArray("categories").toString().contains("\"" + category + "\"")).findFirst().orElseThrow(() -> fail(404, 102404, "no such category: " + category)), "id"), category);
            if (category.equals("latest")) list.sort(Comparator.comparingLong((JsonObject x) -> x.get("released_at").getAsLong()).reversed());
            List<Object> out = new ArrayList<>();
            for (JsonObject x : list) out.add(dfPlaylist(x));
            return df(o("numFound", out.size(), "seriesPlaylists", out));
        });
        open("GET", "df/series/recommend", r -> {
            List<JsonObject> list = dfSeries(Catalogue.str(dfRoot(r.p("category")), "id"), null);
            list.sort(Comparator.comparingDouble((JsonObject x) -> x.get("score").getAsDouble()).reversed());
            List<Object> out = new ArrayList<>();
            for (JsonObject x : list) out.add(dfPlaylist(x));
            return df(o("seriesPlaylists", out));
        });
        open("GET", "df/programs", r -> {
            // A root's programs (its hot page) or a category's, a page at a time; numFound is the number of pages.
            String category = r.p("category");
            List<JsonObject> list = category.isEmpty() ? dfSeries(Catalogue.str(dfRoot(r.p("root")), "id"), null)
                    : dfSeries(Catalogue.str(cat.roots.values().stream().filter(x -> x.getAsJsonArray("categories").toString().contains("\"" + category + "\"")).findFirst().orElseThrow(() -> fail(404, 102404, "no such category: " + category)), "id"), category);
            int size = Math.max(1, r.i("size", 20)), from = Math.min((Math.max(1, r.i("page", 1)) - 1) * size, list.size());
            List<Object> out = new ArrayList<>();
            for (JsonObject x : list.subList(from, Math.min(from + size, list.size())))
                out.add(o("programId", Catalogue.str(x, "id"), "name", Catalogue.str(x, "name"), "description", Catalogue.str(x, "description"),
                        "portraitPoster", "@/images/" + Catalogue.str(x, "id") + "_poster.png", "landscapePoster", "@/images/" + Catalogue.str(x, "id") + "_landscape.png"));
            return df(o("numFound", Math.max(1, (list.size() + size - 1) / size), "list", out));
        });
        open("GET", "df/cards", r -> {
            // The home's recommended card groups: one a category of the root, its series as cards.
            JsonObject root = dfRoot(r.p("root"));
            List<Object> out = new ArrayList<>();
            for (JsonElement c : root.getAsJsonArray("categories")) {
                List<Object> cards = new ArrayList<>();
                for (JsonObject x : dfSeries(Catalogue.str(root, "id"), Catalogue.str(c, "id")))
                    cards.add(o("summaries", Catalogue.str(x, "description"), "portraitPoster", "@/images/" + Catalogue.str(x, "id") + "_poster.png",
                            "landscapePoster", "@/images/" + Catalogue.str(x, "id") + "_landscape.png",
                            "target", o("rootId", Integer.parseInt(Catalogue.str(x, "root_id")), "programId", Catalogue.str(x, "id"), "name", Catalogue.str(x, "name"))));
                out.add(o("id", Integer.parseInt(Catalogue.str(c, "id")), "groupName", Catalogue.str(c, "name"), "isPoster", true, "cards", cards));
            }
            return df(out);
        });
        open("GET", "df/trending", r -> {
            // The Trending tab's items: the series' trailers, each playing inline and leading to its series.
            List<Object> out = new ArrayList<>();
            for (JsonObject s : cat.series.values()) {
                String id = Catalogue.str(s, "id");
                for (JsonElement t : s.getAsJsonArray("trailers"))
                    out.add(o("itemId", Catalogue.str(t, "id"), "itemType", "video", "title", Catalogue.str(t, "name"), "description", Catalogue.str(t, "description"),
                            "imageUrl", "@/images/" + id + "_landscape.png", "url", "@/media/vod/" + Catalogue.str(t, "id") + "/master.m3u8",
                            "rootId", Integer.parseInt(Catalogue.str(s, "root_id")), "seriesId", Integer.parseInt(id.replaceAll("\\D", "")),
                            "programId", id, "contentId", Catalogue.str(t, "id"), "shareKey", id));
            }
            return df(out);
        });
        open("GET", "df/upgrade", r -> {
            JsonObject u = cat.data.getAsJsonObject("upgrade").getAsJsonObject("android"), latest = u.getAsJsonObject("latest_version");
            return df(o("versionName", Catalogue.str(latest, "version_name"), "versionCode", Catalogue.num(latest, "version_code"),
                    "lowestRequiredVersionCode", Catalogue.num(u.getAsJsonObject("min_version"), "version_code"), "contents", List.of(Catalogue.str(latest, "description"))));
        });
        on("GET", "df/users/recentrecord", r -> {
            // The signed-in user's watch history, the latest first, a page at a time.
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : r.need().history.values())
                out.add(0, o("id", h.get("id"), "type", "vod", "name", h.get("series_name"), "title", h.get("episode_name"), "programId", h.get("series_id"),
                        "seriesId", h.get("series_id"), "seriesName", h.get("series_name"), "episodeId", h.get("episode_id"), "episodeName", h.get("episode_name")));
            int size = Math.max(1, r.i("size", 20)), from = Math.min(Math.max(0, r.i("page", 0)) * size, out.size());
            return df(o("total", out.size(), "list", out.subList(from, Math.min(from + size, out.size()))));
        });
        open("GET", "df/messages", r -> {
            // The system messages, the newest first, in the DF message list's shape.
            List<Object> out = new ArrayList<>();
            for (JsonElement m : cat.list("system_messages"))
                out.add(0, o("message", o("mid", Catalogue.str(m, "id"), "title", Catalogue.str(m, "title"), "body", Catalogue.str(m, "body"), "timestamp", Catalogue.num(m, "created_at"), "isRead", 0)));
            return df(o("numFound", out.size(), "unReadCount", out.size(), "msgList", out));
        });
        open("GET", "df/messages/count", r -> df(o("msgCount", 0, "sysMsgCount", cat.list("system_messages").size())));
        on("GET", "df/user", r -> {
            // The signed-in user's profile, as the DF player's comment bar shows it (its avatar).
            Accounts.Account a = r.need();
            return df(o("nickname", a.nickname, "avatar", a.avatar));
        });
        open("GET", "df/search/hotwords", r -> {
            List<JsonObject> all = new ArrayList<>(cat.series.values());
            all.sort(Comparator.comparingDouble((JsonObject x) -> x.get("score").getAsDouble()).reversed());
            List<String> out = new ArrayList<>();
            for (JsonObject x : all.subList(0, Math.min(5, all.size()))) out.add(Catalogue.str(x, "name"));
            return df(out);
        });
        open("GET", "df/search", r -> {
            List<JsonObject> found = searchSeries(r.p("keyword"));
            int from = Math.min(r.i("offset", 0), found.size());
            List<Object> out = new ArrayList<>();
            for (JsonObject x : found.subList(from, Math.min(from + r.i("size", 50), found.size())))
                out.add(o("programId", Catalogue.str(x, "id"), "rootId", Integer.parseInt(Catalogue.str(x, "root_id")), "name", Catalogue.str(x, "name"),
                        "description", Catalogue.str(x, "description"), "score", Catalogue.str(x, "score"), "portraitPoster", "@/images/" + Catalogue.str(x, "id") + "_poster.png"));
            return df(o("numFound", found.size(), "list", out));
        });
        open("POST", "df/login", r -> {
            try {
                Accounts.Session x = accounts.token(r);
                return df(o("access_token", x.token, "refresh_token", x.refresh, "expires_in", String.valueOf(x.expires - now()), "token_type", "bearer"));
            } catch (ApiError e) {
                // The DF account server's code for a wrong login name or password is 74202.
                return o("code", Integer.valueOf(104402).equals(e.body.get("code")) ? 74202 : e.body.get("code"), "message", e.body.get("message"));
            }
        });
        open("GET", "df/scores", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : r.p("ids").split(","))
                if (cat.series.containsKey(id)) out.add(o("pvId", id, "score", Catalogue.str(cat.series.get(id), "score"), "star", cat.series.get(id).get("score").getAsDouble() / 2, "display", 1));
            return df(o("list", out));
        });
    }

    /** The DF player's calls: a series' detail and episodes, an episode's play URLs, the watch position, likes and favourites. */
    private void dfPlayRoutes() {
        open("GET", "df/series/detail", r -> {
            JsonObject s = series(r.p("programId"));
            String id = Catalogue.str(s, "id"), category = s.getAsJsonArray("category_id").get(0).getAsString();
            List<String> names = new ArrayList<>(), stars = new ArrayList<>(), directors = new ArrayList<>();
            for (JsonElement c : cat.roots.get(Catalogue.str(s, "root_id")).getAsJsonArray("categories"))
                if (s.getAsJsonArray("category_id").contains(c.getAsJsonObject().get("id"))) names.add(Catalogue.str(c, "name"));
            for (JsonElement a : s.getAsJsonObject("stars").getAsJsonArray("actor")) stars.add(Catalogue.str(a, "name"));
            for (JsonElement a : s.getAsJsonObject("stars").getAsJsonArray("director")) directors.add(Catalogue.str(a, "name"));
            String level = Catalogue.str(s.getAsJsonObject("charge"), "free_level");
            // seriesId: the series' number on the comment server (its comment page is this stand-in's).
            return df(o("programId", id, "seriesId", id.hashCode() & 0x7fffffff, "rootId", Integer.parseInt(Catalogue.str(s, "root_id")),
                    "name", Catalogue.str(s, "name"), "releaseDate", Catalogue.str(s, "release_period"), "categoryId", category,
                    "categoryName", names.isEmpty() ? "" : names.get(0), "categoryNames", names, "summaries", Catalogue.str(s, "description"),
                    "stars", String.join(", ", stars), "director", String.join(", ", directors), "episodeCount", Catalogue.num(s, "episode_total"),
                    "portraitPoster", "@/images/" + id + "_poster.png", "landscapePoster", "@/images/" + id + "_landscape.png",
                    "registration_required", !level.equals("free"), "purchase_required", level.equals("vip")));
        });
        open("GET", "df/series/episodes", r -> {
            JsonObject s = series(r.p("programId"));
            List<Object> out = new ArrayList<>();
            List<JsonObject> episodes = cat.episodesOf(s);
            for (JsonObject e : episodes)
                out.add(o("index", out.size() + 1, "episodeCount", episodes.size(), "programId", Catalogue.str(e, "id"), "name", Catalogue.str(e, "name"),
                        "duration", Catalogue.num(e, "duration"), "portraitPoster", "@/images/" + Catalogue.str(s, "id") + "_poster.png",
                        "landscapePoster", "@/images/" + Catalogue.str(s, "id") + "_landscape.png",
                        "createdAt", String.valueOf(e.get("released_at").getAsLong() * 1000)));
            return df(out);
        });
        on("GET", "df/play", r -> {
            // An episode's videos: the automatic one (all heights) first, then one a height; the same authorisation as playauth/v1/vod.
            String id = r.p("programId");
            JsonObject e = cat.episodes.get(id);
            if (e == null) throw fail(404, 102404, "no such episode: " + id);
            authorise(r.acc(), cat.watchLevel(cat.episodeSeries.get(id), e), Catalogue.num(e, "free_seconds"), trial(id, e), "episode");
            views.merge(id, 1, Integer::sum);
            List<Object> video = new ArrayList<>();
            video.add(o("url", "@/media/vod/" + id + "/master.m3u8", "description", "Auto", "definition", "auto", "height", 0, "source_id", id));
            for (int h : new int[] {360, 720, 1080})
                video.add(o("url", "@/media/vod/" + id + "/v" + h + ".m3u8", "description", h + "P", "definition", h + "p", "height", h, "source_id", id));
            return df(o("video", video, "audio", ""));
        });
        open("GET", "df/live/channels", r -> {
            // The Live tab's channels, as the live detail view lists them.
            List<Object> out = new ArrayList<>();
            for (JsonObject l : cat.lives.values())
                out.add(o("programId", Catalogue.str(l, "id"), "name", Catalogue.str(l, "name"), "portraitPoster", "@/images/" + Catalogue.str(l, "id") + "_poster.png",
                        "landscapePoster", "@/images/" + Catalogue.str(l, "id") + "_landscape.png", "registration_required", !Catalogue.str(l, "watch_level").equals("free")));
            return df(out);
        });
        open("GET", "df/live/programs", r -> {
            // A channel's past programmes still in its catch-up window; showtime is the start in seconds.
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : dvrs(live(r.p("programId")))) out.add(o("programId", d.get("id"), "name", d.get("name"), "showtime", d.get("start_at")));
            return df(out);
        });
        on("GET", "df/live/play", r -> {
            // A channel (l01) or a past programme of it (l01-<start>): its one automatic video, authorised as the channel.
            String id = r.p("programId");
            Object[] d = cat.lives.containsKey(id) ? new Object[] {live(id)} : dvr(id);
            if (d == null) throw fail(404, 102404, "no such channel or programme: " + id);
            JsonObject l = (JsonObject) d[0];
            authorise(r.acc(), Catalogue.str(l, "watch_level"), Catalogue.num(l, "free_seconds"), "@/media/live/" + Catalogue.str(l, "id") + "/master.m3u8", "live channel");
            views.merge(id, 1, Integer::sum);
            String url = "@/media/" + (cat.lives.containsKey(id) ? "live/" : "vod/") + id + "/master.m3u8";
            return df(o("video", List.of(o("url", url, "description", "Auto", "definition", "auto", "height", 0, "source_id", id)), "audio", ""));
        });
        on("GET", "df/history/position", r -> {
            Map<String, Object> h = r.acc() == null ? null : r.acc().history.get(series(r.p("programId")).get("id").getAsString());
            // Kept in seconds like the HX history; the DF player counts milliseconds.
            return df(h == null ? null : o("programId", h.get("episode_id"), "position", ((Integer) h.get("position")) * 1000, "videoId", h.get("episode_id")));
        });
        on("POST", "df/history", r -> {
            keepHistory(r.need(), r.session, r.p("programId"), r.p("videoId"), r.i("position", 0) / 1000, -1);
            return df(null);
        });
        on("GET", "df/likes", r -> df(dfLike(r, null)));
        on("POST", "df/likes", r -> df(dfLike(r, true)));
        on("DELETE", "df/likes", r -> df(dfLike(r, false)));
        on("GET", "df/favorites", r -> df(r.acc() != null && r.acc().favourites.containsKey(series(r.p("programId")).get("id").getAsString())));
        on("POST", "df/favorites", r -> {
            keepFavourite(r.need(), r.p("programId"));
            return df(true);
        });
        on("DELETE", "df/favorites", r -> {
            r.need().favourites.remove(r.p("programId"));
            return df(false);
        });
    }

    /** An episode's likes (the same as like/v1/likes keeps): read (add null), or the signed-in user's like added or taken back. */
    private Map<String, Object> dfLike(Req r, Boolean add) {
        String id = r.p("videoId");
        JsonObject s = cat.episodeSeries.get(id);
        if (s == null) throw fail(404, 102404, "no such episode: " + id);
        Set<String> who = likes.computeIfAbsent(Catalogue.str(s, "root_id") + "|" + Catalogue.str(s, "id") + "|" + id, k -> new HashSet<>());
        if (add != null && add) who.add(r.need().id);
        else if (add != null) who.remove(r.need().id);
        return o("videoId", id, "count", who.size(), "isLiked", r.acc() != null && who.contains(r.acc().id) ? 1 : 0);
    }

    private void routes() {
        dfRoutes();
        dfPlayRoutes();
        // ---- catalogue: roots, categories, banners, groups, series, episodes, search ----
        on("GET", "classictv/class/v1/roots", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject root : cat.roots.values()) {
                JsonObject b = root.deepCopy();
                b.remove("categories");
                out.add(b);
            }
            return out;
        });
        on("GET", "classictv/class/v1/roots/([^/]+)/categories", r -> root(r.g(1)).get("categories"));
        on("GET", "classictv/choice/v1/roots/([^/]+)/banners", r -> {
            root(r.g(1));
            List<Object> out = new ArrayList<>();
            JsonArray list = cat.data.getAsJsonObject("banners").getAsJsonArray(r.g(1));
            if (list != null) for (JsonElement b : list) out.add(cat.target(b.getAsJsonObject()));
            return o("banners", out);
        });
        on("GET", "classictv/choice/v1/roots/([^/]+)/groups", r -> {
            root(r.g(1));
            List<Object> out = new ArrayList<>();
            JsonArray list = cat.data.getAsJsonObject("groups").getAsJsonArray(r.g(1));
            if (list != null) for (JsonElement e : list) {
                List<Object> items = new ArrayList<>();
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("items"))
                    items.add(cat.target(itemEntry(id.getAsString())));
                out.add(o("group_root_id", r.g(1), "id", Catalogue.str(e, "id"), "layout", Catalogue.str(e, "layout"),
                        "name", Catalogue.str(e, "name"), "list", items));
            }
            return page("groups", out, r.i("page", 1), r.i("size", 20));
        });
        on("GET", "classictv/vod/v1/series", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject s : cat.series.values()) {
                boolean rootOk = r.p("root_id").isEmpty() ? !cat.isOriginal(s) : Catalogue.str(s, "root_id").equals(r.p("root_id"));
                if (rootOk && cat.inCategory(s, r.p("category_id"))) found.add(s);
            }
            sortSeries(found, r.p("sort"), r.p("order"));
            Map<String, Object> out = page("series", beans(found), r.i("page", 1), r.i("size", 20));
            out.put("data_version", Catalogue.str(cat.data, "data_version"));
            return out;
        });
        on("GET", "classictv/vod/v1/series/([^/]+)", r -> {
            JsonObject s = series(r.g(1));
            return o("series", cat.seriesBean(s), "trailerBean", trailerBeans(s));
        });
        on("GET", "classictv/vod/v1/series/([^/]+)/episodes", r -> {
            JsonObject s = series(r.g(1));
            List<Object> out = new ArrayList<>();
            for (JsonObject e : cat.episodesOf(s)) {
                // Marked for the viewer of the token: what they may play whole comes as free.
                JsonObject bean = cat.episodeBean(s, e);
                if (r.acc() != null && (cat.watchLevel(s, e).equals("login") || isVip(r.acc()))) bean.getAsJsonObject("play_auth").addProperty("watch_level", "free");
                out.add(bean);
            }
            return o("episodes", out);
        });
        on("GET", "classictv/vod/v1/series/([^/]+)/trailers", r -> {
            List<JsonObject> t = trailerBeans(series(r.g(1)));
            return o("page", "1", "size", String.valueOf(t.size()), "tarilers", t, "total", String.valueOf(t.size()));
        });
        on("GET", "vodrcmd/v1/foryou", r -> {
            JsonObject base = series(r.p("series_id"));
            Set<String> keys = new HashSet<>();
            for (String k : new String[] {"category_id", "tags"}) for (JsonElement e : base.getAsJsonArray(k)) keys.add(e.getAsString());
            Map<JsonObject, Integer> overlap = new HashMap<>();
            for (JsonObject s : cat.series.values()) {
                if (s == base || cat.isOriginal(s) != cat.isOriginal(base)) continue;
                int n = 0;
                for (String k : new String[] {"category_id", "tags"}) for (JsonElement e : s.getAsJsonArray(k)) if (keys.contains(e.getAsString())) n++;
                if (Catalogue.str(s, "root_id").equals(Catalogue.str(base, "root_id"))) n++;
                if (n > 0) overlap.put(s, n);
            }
            List<JsonObject> found = new ArrayList<>(overlap.keySet());
            found.sort(Comparator.<JsonObject>comparingInt(overlap::get).thenComparingDouble(s -> s.get("score").getAsDouble()).reversed());
            return o("data_version", Catalogue.str(cat.data, "data_version"), "page", 1, "size", 6, "total", Math.min(6, found.size()),
                    "series", beans(found.subList(0, Math.min(6, found.size()))));
        });
        on("GET", "vodrcmd/v1/topsearches", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject s : cat.series.values()) if (!cat.isOriginal(s)) all.add(s);
            all.sort(Comparator.<JsonObject>comparingInt(s -> searches.getOrDefault(Catalogue.str(s, "id"), 0))
                    .thenComparingDouble(s -> s.get("score").getAsDouble()).reversed());
            List<Object> out = new ArrayList<>();
            for (JsonObject s : all.subList(0, Math.min(10, all.size()))) {
                boolean recent = searchedAt.getOrDefault(Catalogue.str(s, "id"), Long.MIN_VALUE / 2) > now() - 86400;
                out.add(o("title", Catalogue.str(s, "name"), "keyword", Catalogue.str(s, "name"), "trend", recent ? "up" : "flat", "series", cat.seriesBean(s)));
            }
            return o("list", out);
        });
        on("GET", "classictv/search/v1/search", r -> page("series", beans(searchSeries(r.p("q"))), r.i("page", 1), r.i("size", 20)));
        on("GET", "search/v[12]/search/classictv", r -> page("list", beans(searchSeries(r.p("q"))), r.i("page", 1), r.i("size", 20)));
        on("GET", "search/v1/search/original", r -> page("list", searchOriginals(r.p("q")), r.i("page", 1), r.i("size", 20)));
        on("GET", "search/v1/search/lives", r -> page("list", searchLives(r.p("q")), r.i("page", 1), r.i("size", 20)));
        on("GET", "(combine|search)/v2/search/all", r -> {
            int size = r.i("size", 10);
            return o("live", page("list", searchLives(r.p("q")), 1, size), "original", page("list", searchOriginals(r.p("q")), 1, size),
                    "classictv", page("list", beans(searchSeries(r.p("q"))), 1, size), "keyWord", r.p("q"));
        });
        on("GET", "configuration/v1/init", r -> cat.data.get("configuration"));
        on("GET", "upgrade/v1/mobile-versions/([^/]+)", r -> {
            JsonElement u = cat.data.getAsJsonObject("upgrade").get(r.g(1));
            if (u == null) throw fail(404, 100404, "no versions for client type " + r.g(1));
            return u;
        });
        on("GET", "classictv/mission/v1/missions/([^/]+)/series", r -> {
            JsonArray ids = cat.data.getAsJsonObject("mission_groups").getAsJsonArray(r.g(1));
            if (ids == null) throw fail(404, 100404, "no such mission group: " + r.g(1));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement id : ids) found.add(series(id.getAsString()));
            return o("series", beans(found));
        });

        // ---- live channels and DVR ----
        on("GET", "classictv/live/v1/lives", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject l : cat.lives.values())
                if ((r.p("root_id").isEmpty() || Catalogue.str(l, "root_id").equals(r.p("root_id"))) && cat.inCategory(l, r.p("category_id")))
                    out.add(cat.liveBean(l));
            return page("lives", out, r.i("page", 1), r.i("size", 20));
        });
        on("GET", "classictv/live/v1/lives/([^/]+)/dvrs", r -> {
            List<Map<String, Object>> out = dvrs(live(r.g(1)));
            if (!"asc".equalsIgnoreCase(r.p("order"))) Collections.reverse(out);
            return o("dvrs", out);
        });

        // ---- originals ----
        on("GET", "original/v1/series", r -> {
            String rootId = r.p("root_id").isEmpty() ? rootIdOf("original") : r.p("root_id");
            List<Object> out = new ArrayList<>();
            for (JsonElement c : root(rootId).getAsJsonArray("categories")) {
                List<Object> items = new ArrayList<>();
                for (JsonObject s : cat.series.values())
                    if (Catalogue.str(s, "root_id").equals(rootId) && cat.inCategory(s, Catalogue.str(c, "id")))
                        items.add(o("root_id", rootId, "series_id", Catalogue.str(s, "id"), "series_name", Catalogue.str(s, "name"), "sub_name", Catalogue.str(s, "sub_name")));
                out.add(o("category_name", Catalogue.str(c, "name"), "category_id", Catalogue.str(c, "id"), "series_list", items));
            }
            return o("list", out);
        });
        on("GET", "original/v1/episodes", r -> {
            List<JsonObject[]> found = new ArrayList<>();
            for (JsonObject s : cat.series.values())
                if (cat.isOriginal(s) && cat.inCategory(s, r.p("category_id"))) for (JsonObject e : cat.episodesOf(s)) found.add(new JsonObject[] {s, e});
            found.sort(Comparator.comparingLong((JsonObject[] x) -> x[1].get("released_at").getAsLong()).reversed());
            List<Object> out = new ArrayList<>();
            for (JsonObject[] x : found) out.add(cat.originalInfo(x[0], x[1], views.getOrDefault(Catalogue.str(x[1], "id"), 0)));
            Map<String, Object> res = page("list", out, r.i("page", 1), r.i("size", 20));
            res.put("data_version", Catalogue.str(cat.data, "data_version"));
            return res;
        });
        on("GET", "original/v1/episodes/([^/]+)", r -> {
            JsonObject e = cat.episodes.get(r.g(1));
            if (e == null) throw fail(404, 102404, "no such episode: " + r.g(1));
            return cat.originalInfo(cat.episodeSeries.get(r.g(1)), e, views.getOrDefault(r.g(1), 0));
        });

        // ---- play authorisation and the media it points at ----
        on("GET", "playauth/v1/vod", this::playVod);
        on("GET", "playauth/v1/live", r -> {
            JsonObject l = live(r.p("series_id"));
            authorise(r.acc(), Catalogue.str(l, "watch_level"), Catalogue.num(l, "free_seconds"), "@/media/live/" + r.p("series_id") + "/master.m3u8", "live channel");
            return o("free_seconds", 0, "manifest", "@/media/live/" + r.p("series_id") + "/master.m3u8");
        });
        open("GET", "media/(vod|live)/([^/]+)/master\\.m3u8", r -> new Raw(M3U8, master(r)));
        open("GET", "media/vod/([^/]+)/v\\d+\\.m3u8", r -> new Raw(M3U8, vodPlaylist(mediaSeconds(r.g(1), r.i("limit", 0)))));
        open("GET", "media/live/([^/]+)/v\\d+\\.m3u8", r -> new Raw(M3U8, livePlaylist(live(r.g(1)))));
        open("GET", "media/vod/([^/]+)/sub_(\\w+)\\.m3u8", r -> {
            int secs = mediaSeconds(r.g(1), r.i("limit", 0));
            return new Raw(M3U8, "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + secs + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:"
                    + secs + ".0,\nsub_" + r.g(2) + ".vtt?limit=" + secs + "\n#EXT-X-ENDLIST\n");
        });
        open("GET", "media/vod/([^/]+)/sub_(\\w+)\\.vtt", r -> new Raw("text/vtt; charset=utf-8", subtitles(r.g(1), r.g(2), mediaSeconds(r.g(1), r.i("limit", 0)))));
        open("GET", "media/seg\\.mp3", r -> new Raw("audio/mpeg", segment(r.i("t", -1))));
        open("GET", "images/([\\w.-]+)\\.png", r -> new Raw("image/png", picture(r.g(1))));
        open("GET", "avatars/([\\w.-]+)", r -> {
            byte[] b = pictures.get("avatar:" + r.g(1));
            if (b == null) throw fail(404, 100404, "no such avatar");
            return new Raw("image/" + r.g(1).replaceFirst(".*\\.", ""), b);
        });

        // ---- sign-in, tokens, account ----
        open("POST", "combine/v2/login/get-verify-code", r -> {
            accounts.issueCode(r.p("phone"));
            return ack();
        });
        open("GET", "combine/v2/account-info/check-login-name", r -> o("is_registered", accounts.find(r.p("phone")) != null));
        on("GET", "combine/v2/user-info/check-bind", r -> o("is_bind", !accounts.resolveIof(r.header("Iof-Authorization")).acc.email.isEmpty()));
        open("POST", "auth/v1/token", r -> {
            Accounts.Session s = accounts.token(r);
            return o("access", o("expire_time", s.expires, "refresh", s.refresh, "token", s.token),
                    "iof", o("expire_time", s.refreshExpires, "refresh", s.refresh, "token", s.iof), "acc_id", s.acc.id);
        });
        open("DELETE", "auth/v1/token", r -> {
            accounts.signOut(r.header("Authorization"));
            return ack();
        });
        on("GET", "consumer/v1/info", r -> {
            Accounts.Account a = r.need();
            JsonObject p = product(a.vipProduct);
            Map<String, Object> vip = o("status", isVip(a) ? 301 : 200, "has_been_vip", a.hasBeenVip ? 1 : 0, "product_id", a.vipProduct,
                    "product_interval_unit", p == null ? "" : Catalogue.str(p, "period").equals("annual") ? "year" : "month",
                    "expire_time", a.vipUntil == 0 ? "" : String.valueOf(a.vipUntil));
            return o("nickname", a.nickname, "avatar", a.avatar, "email", a.email, "phone", a.phone, "acc_type", a.accType, "vip", vip);
        });
        on("PUT", "consumer/v1/nickname", r -> {
            Accounts.Account a = r.need();
            String name = r.p("nickname");
            if (name.isEmpty() || name.length() > 30) throw fail(400, 100400, "a nickname has 1 to 30 characters");
            a.nickname = name;
            return o("nickname", name);
        });
        on("GET", "consumer/v1/default-avatars", r -> cat.data.get("default_avatars"));
        on("POST", "consumer/v1/avatar", r -> {
            Accounts.Account a = r.need();
            String url = r.p("default_avatar_url").replace(baseUrl(), "@/");
            if (!url.isEmpty()) {
                boolean known = false;
                for (JsonElement e : cat.list("default_avatars")) known |= e.getAsString().equals(url);
                if (!known) throw fail(400, 100400, "not one of the default avatars");
                a.avatar = url;
            } else {
                String[] file = multipartFile(r);
                String name = a.id + "-" + seq++ + "." + file[0];
                pictures.put("avatar:" + name, file[1].getBytes(StandardCharsets.ISO_8859_1));
                a.avatar = "@/avatars/" + name;
            }
            return o("avatar", a.avatar);
        });
        on("DELETE", "consumer/v1/delete", r -> {
            accounts.remove(r.need());
            return ack();
        });
        on("POST", "notification/v1/tokens", r -> {
            if (r.p("notification_token").isEmpty()) throw fail(400, 100400, "notification_token is empty");
            pushTokens.put(r.p("notification_token"), r.acc() == null ? "" : r.acc().id);
            return ack();
        });
        open("GET", "(QuickSignup/ultimateRegister/register|oAuthProvider/ultimateLogin/retrieve-password)\\.html", r -> html("account.html"));
        open("POST", "QuickSignup/ultimateRegister/register\\.html", r -> {
            Accounts.Account a = accounts.register(r.p("login_name"), r.p("country_code"), r.p("password"), r.p("nickname"));
            message(a, "Welcome", "Your account is ready. Sign in with " + (a.email.isEmpty() ? a.phone : a.email) + ".", "link", o("url", "@/points/portrait/points"));
            return new Raw("text/html; charset=utf-8", "<p>Registered. You can sign in now.</p>");
        });
        open("GET", "oAuthProvider/verify-email\\.html", r -> html("verify-email.html"));
        open("POST", "oAuthProvider/verify-email\\.html", r -> {
            Accounts.Session s = accounts.resolve(r.p("token"));
            if (s == null) throw fail(401, 104404, "sign in first");
            accounts.checkCode(r.p("email"), r.p("code"));
            s.acc.email = r.p("email");
            return new Raw("text/html; charset=utf-8", "<p>E-mail verified: " + s.acc.email + ".</p>");
        });
        open("GET", "agreement\\.html", r -> html("agreement.html"));
        open("POST", "oAuthProvider/ultimateLogin/retrieve-password\\.html", r -> {
            Accounts.Account a = accounts.find(r.p("login_name"));
            if (a == null) throw fail(400, 115402, "not registered");
            if (r.p("password").length() < 6) throw fail(400, 100400, "a password has 6 or more characters");
            accounts.checkCode(r.p("login_name"), r.p("code"));
            a.password = r.p("password");
            return new Raw("text/html; charset=utf-8", "<p>Password changed. You can sign in now.</p>");
        });

        // ---- favourites, history, likes, comments ----
        on("GET", "favorite/v1/favorites", r -> {
            List<Object> out = new ArrayList<>();
            if (r.acc() != null) for (Map<String, Object> f : reversed(r.acc().favourites.values())) {
                JsonObject s = cat.series.get((String) f.get("series_id"));
                if (s == null || !inScope(s, r.p("scope")) || (!r.ids("series_id").isEmpty() && !r.ids("series_id").contains(f.get("series_id")))) continue;
                Map<String, Object> item = new LinkedHashMap<>(f);
                JsonObject b = cat.seriesBean(s);
                for (String k : new String[] {"description", "images", "episode_total", "episode_count", "score", "category_id"}) item.put(k, b.get(k));
                out.add(item);
            }
            return page("list", out, r.i("page", 1), r.i("size", 20));
        });
        on("POST", "favorite/v1/favorites", r -> {
            keepFavourite(r.need(), r.p("series_id"));
            return ack();
        });
        on("DELETE", "favorite/v1/favorites", r -> remove(r.need().favourites, r));
        on("GET", "history/v1/histories", r -> {
            List<Object> out = new ArrayList<>();
            if (r.acc() != null) for (Map<String, Object> h : reversed(r.acc().history.values())) {
                Map<String, Object> item = new LinkedHashMap<>(h);
                JsonObject s = cat.series.get((String) h.get("series_id"));
                if (s != null) {
                    item.put("episode_total", s.get("episode_total"));
                    item.put("score", s.get("score"));
                    JsonObject img = Catalogue.images(Catalogue.str(s, "id"));
                    item.put("images", o("landscape", img.get("landscape"), "poster", img.get("poster")));
                }
                out.add(item);
            }
            return page("list", out, r.i("page", 1), r.i("size", 20));
        });
        on("POST", "history/v1/histories", r -> {
            keepHistory(r.need(), r.session, r.p("series_id"), r.p("episode_id"), r.i("position", 0), r.i("duration", -1));
            return ack();
        });
        on("DELETE", "history/v1/histories", r -> remove(r.need().history, r));
        on("GET", "history/v1/positions", r -> {
            // The series' positions, the most recently watched episode first (the app opens the first).
            List<Object> out = new ArrayList<>();
            if (r.acc() != null) for (Map.Entry<String, Integer> p : r.acc().positions.entrySet())
                if (cat.episodeSeries.get(p.getKey()) == series(r.p("series_id"))) out.add(0, o("episode_id", p.getKey(), "position", p.getValue()));
            return out;
        });
        on("POST", "like/v1/likes", r -> like(r, true));
        on("DELETE", "like/v1/likes", r -> like(r, false));
        on("POST", "like/v1/likes/index", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement rootEntry : JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonArray()) {
                String rootId = Catalogue.str(rootEntry, "root_id");
                List<Object> perSeries = new ArrayList<>();
                JsonArray list = rootEntry.getAsJsonObject().getAsJsonArray("series_list");
                if (list != null) for (JsonElement se : list) {
                    List<Object> perEpisode = new ArrayList<>();
                    JsonArray eps = se.getAsJsonObject().getAsJsonArray("episode_ids");
                    if (eps != null) for (JsonElement ep : eps) {
                        Set<String> who = likes.getOrDefault(rootId + "|" + Catalogue.str(se, "series_id") + "|" + ep.getAsString(), Set.of());
                        perEpisode.add(o("episode_id", ep.getAsString(), "like_count", who.size(), "is_like", r.acc() != null && who.contains(r.acc().id)));
                    }
                    perSeries.add(o("series_id", Catalogue.str(se, "series_id"), "episode_like_counts", perEpisode));
                }
                out.add(o("root_id", rootId, "series_like_counts", perSeries));
            }
            return out;
        });
        on("GET", "comment/v1/comment-counts", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : r.ids("episode_id")) out.add(o("episode_id", id, "count", comments.getOrDefault(id, List.of()).size()));
            return out;
        });
        open("GET", "comment", r -> html("comment.html"));
        on("GET", "comment/v1/comments", r -> {
            List<Map<String, Object>> list = new ArrayList<>(comments.getOrDefault(r.p("episode_id"), List.of()));
            Collections.reverse(list);
            return page("list", list, r.i("page", 1), r.i("size", 50));
        });
        on("POST", "comment/v1/comments", r -> {
            Accounts.Account a = r.need();
            if (!cat.episodes.containsKey(r.p("episode_id"))) throw fail(404, 102404, "no such episode: " + r.p("episode_id"));
            String text = r.p("content");
            if (text.isEmpty() || text.length() > 500) throw fail(400, 100400, "a comment has 1 to 500 characters");
            Map<String, Object> c = o("id", seq++, "episode_id", r.p("episode_id"), "acc_id", a.id, "nickname", a.nickname, "avatar", a.avatar,
                    "content", text, "created_at", now());
            comments.computeIfAbsent(r.p("episode_id"), k -> new ArrayList<>()).add(c);
            return c;
        });

        // ---- messages ----
        on("GET", "message/v1/(sys|usr)_msgs", r -> {
            List<Object> list = new ArrayList<>();
            if (r.acc() != null) list.addAll(r.g(1).equals("sys") ? systemMessages(r.acc()) : reversed(r.acc().messages));
            Map<String, Object> out = page("list", list, r.i("page", 1), r.i("size", 20));
            int[] unread = unread(r.acc());
            out.put("sys_msg_unread_count", unread[0]);
            out.put("usr_msg_unread_count", unread[1]);
            return out;
        });
        on("PUT", "message/v1/(sys|usr)_msgs", r -> {
            Accounts.Account a = r.need();
            boolean all = isAll(r.p("is_all"));
            if (r.g(1).equals("sys")) {
                for (JsonElement m : cat.list("system_messages"))
                    if (all || r.ids("msg_ids").contains(Catalogue.str(m, "id"))) a.readSystem.add(Catalogue.str(m, "id"));
            } else {
                for (Map<String, Object> m : a.messages) if (all || r.ids("msg_ids").contains(String.valueOf(m.get("id")))) m.put("status", 1);
            }
            return ack();
        });
        on("DELETE", "message/v1/usr_msgs", r -> {
            Accounts.Account a = r.need();
            a.messages.removeIf(m -> isAll(r.p("is_all")) || r.ids("msg_ids").contains(String.valueOf(m.get("id"))));
            return ack();
        });
        on("GET", "message/v1/counts", r -> {
            int[] unread = unread(r.acc());
            return o("usr_msg", unread[1], "sys_msg", unread[0]);
        });

        // ---- points, missions, campaigns, invitations, rewards ----
        on("GET", "points/v3/consumers", r -> {
            Accounts.Account a = r.need();
            return o("acc_id", a.id, "level", level(a), "cur_points", a.curPoints, "inc_points", a.incPoints, "dec_points", a.decPoints,
                    "invitation_code", a.invitationCode, "used_invitation_code", a.usedInvitation, "invitation_times", a.invitationTimes);
        });
        on("GET", "points/v3/missions/status", r -> {
            Accounts.Account a = r.need();
            Map<String, Object> out = new LinkedHashMap<>();
            for (JsonElement m : cat.list("missions")) {
                String group = Catalogue.str(m, "group");
                if (!r.ids("mission_group_ids").contains(group) && groupsNamed(r.ids("mission_group_ids"))) continue;
                @SuppressWarnings("unchecked")
                Map<String, Object> g = (Map<String, Object>) out.computeIfAbsent(group, k -> o("mission_group_id", k,
                        "mission_group_name", k.replace('_', ' '), "mission_status_list", new ArrayList<>()));
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) g.get("mission_status_list");
                list.add(missionInfo(a, m.getAsJsonObject(), false));
            }
            return out;
        });
        on("POST", "points/v3/missions/([^/]+)/status", r -> {
            Accounts.Account a = r.need();
            JsonObject m = mission(r.g(1));
            if (level(a) < Catalogue.num(m, "required_level")) throw fail(403, 100403, "needs level " + Catalogue.num(m, "required_level"));
            long[] st = missionState(a, m);
            boolean reward = false;
            if (r.i("update_type", 1) == 1 && st[2] == 0) {
                st[0]++;
                if (st[0] >= Catalogue.num(m, "progress_max")) {
                    st[2] = 1;
                    award(a, Catalogue.num(m, "points"));
                    reward = true;
                }
            }
            return o("mission_status_info", missionInfo(a, m, reward),
                    "consumer", o("level", level(a), "cur_points", a.curPoints, "inc_points", a.incPoints, "dec_points", a.decPoints));
        });
        on("GET", "points/v3/missions/new-user-mission-status", r -> {
            Accounts.Account a = r.need();
            int points = 0, done = 1;
            for (JsonElement m : cat.list("missions")) {
                if (!Catalogue.str(m, "group").equals("new_user_missions")) continue;
                points += Catalogue.num(m, "points");
                if (missionState(a, m.getAsJsonObject())[2] == 0) done = 0;
            }
            return o("new_user_mission_status", done, "points", points, "new_user_missions", o("new_user_mission_status", done, "points", points));
        });
        on("POST", "points/v3/campaigns/([^/]+)/consumer-join", r -> {
            Accounts.Account a = r.need();
            for (JsonElement c : cat.list("campaigns")) {
                if (!Catalogue.str(c, "code").equalsIgnoreCase(r.g(1))) continue;
                if (now() < c.getAsJsonObject().get("start_at").getAsLong() || now() > c.getAsJsonObject().get("stop_at").getAsLong())
                    throw fail(400, 100400, "the campaign is not running");
                if (!a.campaigns.add(Catalogue.str(c, "code"))) throw fail(409, 100409, "already joined");
                award(a, Catalogue.num(c, "points"));
                JsonObject out = c.getAsJsonObject().deepCopy();
                out.remove("points");
                return out;
            }
            throw fail(404, 100404, "no such campaign code");
        });
        on("POST", "points/v3/invitations", r -> {
            Accounts.Account a = r.need();
            Accounts.Account inviter = accounts.byInvitation(r.p("invitation_code"));
            if (inviter == null) throw fail(404, 100404, "no such invitation code");
            if (inviter == a) throw fail(400, 100400, "that is your own invitation code");
            if (!a.usedInvitation.isEmpty()) throw fail(409, 100409, "an invitation code was already used");
            a.usedInvitation = inviter.invitationCode;
            inviter.invitationTimes++;
            award(a, cat.setting("invitation_points"));
            award(inviter, cat.setting("invitation_points"));
            message(inviter, "Invitation accepted", a.nickname + " joined with your code: +" + cat.setting("invitation_points") + " points.", "link", o("url", "@/points/portrait/points"));
            return "+" + cat.setting("invitation_points") + " points";
        });
        on("GET", "points/v3/rewards", r -> o("redemptions", cat.list("redemptions"), "sweepstakes", cat.list("sweepstakes")));
        on("POST", "points/v3/redemptions/([^/]+)", r -> {
            Accounts.Account a = r.need();
            JsonObject x = byId(cat.list("redemptions"), r.g(1));
            if (level(a) < Math.max(1, Catalogue.num(x, "required_level"))) throw fail(403, 100403, "needs level " + Catalogue.num(x, "required_level"));
            spend(a, Catalogue.num(x, "points"));
            JsonObject p = x.getAsJsonObject("product");
            Map<String, Object> row = o("created_at", now(), "dec_points", Catalogue.num(x, "points"), "id", String.valueOf(seq++), "product_name", Catalogue.str(p, "name"),
                    "product_points", Catalogue.num(p, "points"), "product_type", Catalogue.num(p, "type"), "product_vip_days", 0, "redemption_name", Catalogue.str(x, "name"));
            a.redemptions.add(row);
            return row;
        });
        on("POST", "points/v3/sweepstakes/([^/]+)/draw", r -> {
            Accounts.Account a = r.need();
            JsonObject x = byId(cat.list("sweepstakes"), r.g(1));
            spend(a, Catalogue.num(x, "points"));
            JsonArray prizes = x.getAsJsonArray("prizes");
            JsonObject p = prizes.get(new java.util.Random().nextInt(prizes.size())).getAsJsonObject();
            award(a, Catalogue.num(p, "points"));
            Map<String, Object> row = o("created_at", now(), "id", String.valueOf(seq++), "product_name", Catalogue.str(p, "name"),
                    "product_points", Catalogue.num(p, "points"), "product_type", Catalogue.num(p, "type"), "product_vip_days", 0, "sweepstake_name", Catalogue.str(x, "name"));
            a.prizes.add(row);
            return row;
        });
        on("GET", "points/v3/consumers/(redemption|sweepstake)-rewards", r -> {
            Accounts.Account a = r.need();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : reversed(r.g(1).equals("redemption") ? a.redemptions : a.prizes))
                if (r.p("last_id").isEmpty() || Integer.parseInt((String) row.get("id")) < r.i("last_id", 0)) out.add(row);
            return out.subList(0, Math.min(out.size(), r.i("size", 20) <= 0 ? 20 : r.i("size", 20)));
        });
        open("GET", "points/portrait/(points|myPoints|redemption|sweepstake|inviteFriends)", r -> html("points.html"));

        // ---- VIP products, orders (never paid here) ----
        on("GET", "payment/v1/app-products", r -> {
            boolean known = r.p("method").isEmpty();
            for (JsonElement m : cat.list("payment_methods")) known |= m.getAsString().equals(r.p("method"));
            return known ? cat.list("products") : List.of();
        });
        on("GET", "payment/v1/app-products/([^/]+)", r -> {
            JsonObject p = product(r.g(1));
            if (p == null) throw fail(404, 100404, "no such product: " + r.g(1));
            return p;
        });
        on("POST", "payment/v1/notifications/payment-pre", r -> {
            order(r, "pending");
            return ack();
        });
        on("POST", "payment/v1/notifications/payment-fail", r -> {
            order(r, "failed").put("remark", r.p("remark"));
            return ack();
        });
        on("POST", "payment/v1/subscriptions(/supplement)?", r -> {
            order(r, "unverified");
            // As the real server asks the store, the receipt is checked with the billing stand-in,
            // which holds only the purchases a test's own setPurchaseForTest made.
            if (BillingClient.isPurchased(r.p("receipt"))) {
                grantVip(r.need(), r.p("platform_product_id"));
                return o("platform_product_id", r.p("platform_product_id"), "method", "android");
            }
            message(r.need(), "Payment not confirmed", "The purchase of " + r.p("platform_product_id") + " could not be verified; nothing was charged.", "link", o("url", ""));
            throw fail(402, 100402, "payment not verified: the purchase is not paid");
        });
        on("GET", "payment/v1/orders", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : reversed(r.need().orders)) {
                JsonObject p = product((String) x.get("platform_product_id"));
                if (!"paid".equals(x.get("status")) || p == null) continue;
                double price = p.get("usd_price").getAsDouble();
                // The order keeps its payment time in seconds; the list gives it in milliseconds, as the app reads it.
                out.add(o("platform_product_id", x.get("platform_product_id"), "title", Catalogue.str(p, "title"), "method", x.get("method"),
                        "price", price, "discount_price", p.get("usd_discount_price").getAsDouble(), "tax", 0, "price_including_tax", price,
                        "currency", "USD", "trial_days", Catalogue.num(p, "trial_days"), "period", Catalogue.str(p, "period"), "pay_at", ((Number) x.get("pay_at")).longValue() * 1000,
                        "description", Catalogue.str(p, "description")));
            }
            return page("order_list", out, r.i("page", 1), r.i("size", 20));
        });
        on("GET", "payment/v1/methods", r -> {
            String method = cat.list("payment_methods").get(0).getAsString();
            for (Map<String, Object> x : r.need().orders) if ("paid".equals(x.get("status"))) method = (String) x.get("method");
            return o("method", method, "card_type", "", "card_id", "");
        });

        // ---- statistics logs and the IMetis token ----
        open("POST", "oauth/token", r -> {
            String auth = String.valueOf(r.header("Authorization"));
            if (!auth.startsWith("Basic ") || auth.length() < 8) throw fail(401, 100401, "client credentials needed");
            String token = accounts.randomToken(16);
            imetisTokens.put(token, now() + cat.setting("token_ttl"));
            return o("access_token", token, "token_type", "bearer", "expires_in", cat.setting("token_ttl") * 1000L, "refresh_token", accounts.randomToken(16));
        });
        open("POST", "statistics/v1/logs", r -> {
            String auth = r.header("Authorization");
            if (auth != null && auth.startsWith("Bearer ") && imetisTokens.getOrDefault(auth.substring(7).trim(), 0L) < now()) accounts.resolve(auth);
            List<JsonObject> entries = splitObjects(new String(r.body, StandardCharsets.UTF_8));
            if (entries.isEmpty()) throw fail(400, 100400, "no log entries in the body");
            logs.addAll(entries);
            return o("code", 200, "message", "ok", "received", entries.size());
        });
    }

    // ---- helpers for the catalogue routes ----

    private JsonObject root(String id) {
        JsonObject r = cat.roots.get(id);
        if (r == null) throw fail(404, 102404, "no such root: " + id);
        return r;
    }

    private String rootIdOf(String alias) {
        for (JsonObject r : cat.roots.values()) if (Catalogue.str(r, "alias").equals(alias)) return Catalogue.str(r, "id");
        return "";
    }

    private JsonObject live(String id) {
        JsonObject l = cat.lives.get(id);
        if (l == null) throw fail(404, 102404, "no such live channel: " + id);
        return l;
    }

    private static JsonObject itemEntry(String id) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("item", id);
        return e;
    }

    private List<JsonObject> beans(List<JsonObject> series) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : series) out.add(cat.seriesBean(s));
        return out;
    }

    private List<JsonObject> trailerBeans(JsonObject s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement t : s.getAsJsonArray("trailers")) {
            JsonObject b = t.getAsJsonObject().deepCopy();
            b.add("images", Catalogue.images(Catalogue.str(t, "id")));
            out.add(b);
        }
        return out;
    }

    private static void sortSeries(List<JsonObject> list, String sort, String order) {
        if (sort.isEmpty()) return;
        Comparator<JsonObject> c = sort.equals("name") ? Comparator.comparing((JsonObject s) -> Catalogue.str(s, "name"))
                : Comparator.comparingDouble((JsonObject s) -> s.has(sort) && s.get(sort).isJsonPrimitive() ? s.get(sort).getAsDouble() : 0);
        list.sort("asc".equalsIgnoreCase(order) ? c : c.reversed());
    }

    private boolean matches(JsonObject item, String q) {
        if (q.isBlank()) return false;
        StringBuilder text = new StringBuilder(Catalogue.str(item, "name")).append(' ').append(Catalogue.str(item, "sub_name"));
        JsonArray tags = item.getAsJsonArray("tags");
        if (tags != null) for (JsonElement t : tags) text.append(' ').append(t.getAsString());
        return text.toString().toLowerCase().contains(q.toLowerCase().trim());
    }

    private List<JsonObject> searchSeries(String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : cat.series.values()) {
            if (cat.isOriginal(s) || !matches(s, q)) continue;
            out.add(s);
            searches.merge(Catalogue.str(s, "id"), 1, Integer::sum);
            searchedAt.put(Catalogue.str(s, "id"), now());
        }
        return out;
    }

    private List<Object> searchOriginals(String q) {
        List<Object> out = new ArrayList<>();
        for (JsonObject s : cat.series.values())
            if (cat.isOriginal(s)) for (JsonObject e : cat.episodesOf(s))
                if (matches(s, q) || matches(e, q)) out.add(cat.originalInfo(s, e, views.getOrDefault(Catalogue.str(e, "id"), 0)));
        return out;
    }

    private List<Object> searchLives(String q) {
        List<Object> out = new ArrayList<>();
        for (JsonObject l : cat.lives.values()) if (matches(l, q)) out.add(cat.liveBean(l));
        return out;
    }

    /** Past programmes of a channel still inside its catch-up window, oldest first. */
    private List<Map<String, Object>> dvrs(JsonObject l) {
        List<Map<String, Object>> out = new ArrayList<>();
        long now = now(), from = now - Catalogue.num(l, "dvr_retain_hours") * 3600L, day = Math.floorDiv(from, 86400) * 86400;
        JsonArray schedule = l.getAsJsonArray("schedule");
        for (; day <= now; day += 86400)
            for (JsonElement p : schedule) {
                long start = day + LocalTime.parse(p.getAsJsonArray().get(0).getAsString()).toSecondOfDay();
                long end = start + p.getAsJsonArray().get(1).getAsLong() * 60;
                if (start >= from && end <= now)
                    out.add(o("id", Catalogue.str(l, "id") + "-" + start, "name", p.getAsJsonArray().get(2).getAsString(),
                            "start_at", start, "end_at", end, "duration", end - start));
            }
        return out;
    }

    /** What a DVR id ("l01-1700000000") stands for: {channel, programme duration}, or null. */
    private Object[] dvr(String id) {
        int dash = id.lastIndexOf('-');
        if (dash < 0 || !cat.lives.containsKey(id.substring(0, dash))) return null;
        for (Map<String, Object> d : dvrs(cat.lives.get(id.substring(0, dash)))) if (d.get("id").equals(id)) return new Object[] {cat.lives.get(id.substring(0, dash)), d.get("duration")};
        throw fail(404, 102404, "programme no longer in the catch-up window: " + id);
    }

    // ---- play authorisation and media ----

    private Object playVod(Req r) {
        String trailer = r.p("trailer_id"), id = r.p("episode_id");
        if (!trailer.isEmpty()) {
            if (!cat.trailers.containsKey(trailer)) throw fail(404, 102404, "no such trailer: " + trailer);
            return o("free_seconds", 0, "manifest", "@/media/vod/" + trailer + "/master.m3u8");
        }
        JsonObject e = cat.episodes.get(id);
        if (e != null) {
            authorise(r.acc(), cat.watchLevel(cat.episodeSeries.get(id), e), Catalogue.num(e, "free_seconds"), trial(id, e), "episode");
        } else {
            Object[] d = dvr(id);
            if (d == null) throw fail(404, 102404, "no such episode: " + id);
            JsonObject l = (JsonObject) d[0];
            authorise(r.acc(), Catalogue.str(l, "watch_level"), Catalogue.num(l, "free_seconds"), trial(id, l), "programme");
        }
        views.merge(id, 1, Integer::sum);
        return o("free_seconds", 0, "manifest", "@/media/vod/" + id + "/master.m3u8");
    }

    /** The playlist of an item's free part: its first free_seconds. */
    private static String trial(String mediaId, JsonObject item) {
        return "@/media/vod/" + mediaId + "/master.m3u8?limit=" + Catalogue.num(item, "free_seconds");
    }

    /** Throws 101402 (sign in) or 101403 (VIP only) with the free part's length and playlist. */
    private void authorise(Accounts.Account a, String level, int freeSeconds, String trialManifest, String what) {
        if (level.equals("login") || level.equals("vip")) {
            int code = a == null ? 101402 : level.equals("vip") && !isVip(a) ? 101403 : 0;
            if (code == 0) return;
            ApiError err = fail(403, code, code == 101402 ? "sign in to watch this " + what : "this " + what + " is for VIP members");
            err.body.put("free_seconds", freeSeconds);
            err.body.put("manifest", freeSeconds > 0 ? trialManifest : "");
            throw err;
        }
    }

    /** Length of a VOD item in seconds, cut to limit when limit > 0. */
    private int mediaSeconds(String id, int limit) {
        int secs;
        if (cat.episodes.containsKey(id)) secs = Catalogue.num(cat.episodes.get(id), "duration");
        else if (cat.trailers.containsKey(id)) secs = Catalogue.num(cat.trailers.get(id), "duration");
        else {
            Object[] d = dvr(id);
            if (d == null) throw fail(404, 102404, "no such media: " + id);
            // A programme's stream is the channel's time-shift recording from one programme length
            // before it to its end: the app seeks past that lead-in (its "duration") to the start.
            secs = 2 * ((Number) d[1]).intValue();
        }
        return limit > 0 ? Math.min(limit, secs) : secs;
    }

    private String master(Req r) {
        boolean vod = r.g(1).equals("vod");
        String id = r.g(2), limit = r.p("limit").isEmpty() ? "" : "?limit=" + r.i("limit", 0);
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        String subsAttr = "";
        if (vod) {
            mediaSeconds(id, 0);
            JsonObject s = cat.episodeSeries.get(id);
            if (s != null && s.get("has_subtitle").getAsBoolean()) {
                for (String lang : Catalogue.str(s, "subtitles_lang").split(","))
                    sb.append("#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"").append(lang).append("\",LANGUAGE=\"").append(lang)
                            .append("\",AUTOSELECT=YES,DEFAULT=NO,URI=\"sub_").append(lang).append(".m3u8").append(limit).append("\"\n");
                subsAttr = ",SUBTITLES=\"subs\"";
            }
        } else {
            live(id);
        }
        int[][] variants = {{640, 360, 400000}, {1280, 720, 1200000}, {1920, 1080, 2500000}};
        for (int[] v : variants)
            sb.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(v[2]).append(",RESOLUTION=").append(v[0]).append('x').append(v[1]).append(subsAttr)
                    .append("\nv").append(v[1]).append(".m3u8").append(limit).append('\n');
        return sb.toString();
    }

    private String vodPlaylist(int seconds) {
        int seg = cat.setting("segment_seconds");
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + seg + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int t = 0; t < seconds; t += seg) sb.append("#EXTINF:").append(seg).append(".0,\n/media/seg.mp3?t=").append(t).append('\n');
        return sb.append("#EXT-X-ENDLIST\n").toString();
    }

    /** A sliding window of three segments that moves with the clock. */
    private String livePlaylist(JsonObject l) {
        int seg = cat.setting("segment_seconds");
        long first = now() / seg - 2;
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + seg + "\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n");
        for (int i = 0; i < 3; i++) sb.append("#EXTINF:").append(seg).append(".0,\n/media/seg.mp3\n");
        return sb.toString();
    }

    private String subtitles(String id, String lang, int seconds) {
        JsonObject item = cat.episodes.containsKey(id) ? cat.episodes.get(id) : cat.trailers.get(id);
        String title = item == null ? id : Catalogue.str(item, "name");
        StringBuilder sb = new StringBuilder("WEBVTT\nX-TIMESTAMP-MAP=MPEGTS:0,LOCAL:00:00:00.000\n\n");
        int seg = cat.setting("segment_seconds");
        for (int t = 0; t < seconds; t += seg)
            sb.append(vttTime(t)).append(" --> ").append(vttTime(Math.min(t + seg, seconds))).append("\n[").append(lang).append("] ")
                    .append(title).append(" ").append(t / 60).append(':').append(String.format("%02d", t % 60)).append("\n\n");
        return sb.toString();
    }

    private static String vttTime(int s) {
        return String.format("%02d:%02d:%02d.000", s / 3600, s / 60 % 60, s % 60);
    }

    /** A silent MP3 segment: MPEG-2 layer III, 16 kHz mono, 8 kbit/s, 36-byte frames of 36 ms with empty side info. */
    private byte[] segment(int start) {
        if (segment == null) {
            int frames = cat.setting("segment_seconds") * 1000 / 36;
            segment = new byte[frames * 36];
            for (int f = 0; f < frames; f++) System.arraycopy(new byte[] {(byte) 0xFF, (byte) 0xF3, 0x18, (byte) 0xC0}, 0, segment, f * 36, 4);
        }
        if (start < 0) return segment;
        // A VOD segment starts with the ID3 timestamp HLS gives packed audio (its start at 90 kHz),
        // against which the stream's WebVTT renditions are timed. Sizes under 128 need no syncsafe coding.
        byte[] owner = "com.apple.streaming.transportStreamTimestamp\0".getBytes(StandardCharsets.US_ASCII);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(20 + owner.length + 8 + segment.length);
        b.put("ID3".getBytes(StandardCharsets.US_ASCII)).put((byte) 4).put((byte) 0).put((byte) 0).putInt(10 + owner.length + 8);
        b.put("PRIV".getBytes(StandardCharsets.US_ASCII)).putInt(owner.length + 8).putShort((short) 0).put(owner).putLong(start * 90000L);
        return b.put(segment).array();
    }

    /** A placeholder picture: a solid colour chosen by the name, with a lighter band, shaped by its kind. */
    private byte[] picture(String name) throws IOException {
        byte[] cached = pictures.get(name);
        if (cached != null) return cached;
        System.setProperty("java.awt.headless", "true");
        int w = name.endsWith("_poster") ? 180 : name.endsWith("_icon") || name.startsWith("avatar") ? 96 : 320;
        int h = name.endsWith("_poster") ? 270 : name.endsWith("_icon") || name.startsWith("avatar") ? 96 : 180;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (name.replaceFirst("_[a-z]+$", "").hashCode() & 0xffff) / 65536f;
        g.setColor(Color.getHSBColor(hue, 0.55f, 0.6f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor(hue, 0.3f, 0.85f));
        g.fillRect(0, h * 2 / 3, w, h / 6);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        pictures.put(name, out.toByteArray());
        return out.toByteArray();
    }

    private Raw html(String file) throws IOException {
        return new Raw("text/html; charset=utf-8", Files.readAllBytes(dir.resolve("pages").resolve(file)));
    }

    /** {extension, bytes as ISO-8859-1} of the first file part of a multipart body. */
    private static String[] multipartFile(Req r) {
        String type = String.valueOf(r.header("Content-Type"));
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) throw fail(400, 100400, "a default_avatar_url or a multipart file is needed");
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            Matcher ext = Pattern.compile("filename=\"[^\"]*\\.(\\w+)\"").matcher(part.substring(0, head));
            return new String[] {ext.find() ? ext.group(1).toLowerCase() : "png", part.substring(head + 4, part.length() - 2)};
        }
        throw fail(400, 100400, "no file in the multipart body");
    }

    /** The JSON objects in a body: one object, or several joined by newlines or the two characters backslash and n. */
    private static List<JsonObject> splitObjects(String body) {
        List<JsonObject> out = new ArrayList<>();
        int depth = 0, start = -1;
        boolean inString = false;
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"' && depth > 0) {
                inString = true;
            } else if (c == '{') {
                if (depth++ == 0) start = i;
            } else if (c == '}' && depth > 0 && --depth == 0) {
                out.add(JsonParser.parseString(body.substring(start, i + 1)).getAsJsonObject());
            }
        }
        return out;
    }

    // ---- helpers for the user-state routes ----

    private static <T> List<T> reversed(java.util.Collection<T> items) {
        List<T> out = new ArrayList<>(items);
        Collections.reverse(out);
        return out;
    }

    private boolean inScope(JsonObject s, String scope) {
        return scope.equals("original") ? cat.isOriginal(s) : scope.equals("classic_tv") || scope.equals("classictv") ? !cat.isOriginal(s) : true;
    }

    private static boolean isAll(String v) {
        return v.equals("1") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("all");
    }

    /** DELETE of favourites or history: the listed series (comma-separated), or all with delete_flag "all". */
    private static Object remove(Map<String, Map<String, Object>> rows, Req r) {
        if (r.p("delete_flag").equalsIgnoreCase("all")) rows.clear();
        else if (r.ids("series_id").isEmpty()) throw fail(400, 100400, "series_id is empty");
        else rows.keySet().removeAll(r.ids("series_id"));
        return ack();
    }

    /** The signed-in user's watch history keeps the episode as its series' latest, at position (seconds); a negative duration is the episode's own. */
    private void keepHistory(Accounts.Account a, Accounts.Session session, String seriesId, String episodeId, int position, int duration) {
        JsonObject s = series(seriesId);
        JsonObject e = cat.episodes.get(episodeId);
        if (e == null || cat.episodeSeries.get(episodeId) != s) throw fail(404, 102404, "no such episode in the series: " + episodeId);
        Map<String, Object> h = a.history.remove(seriesId);
        if (h == null) h = o("id", String.valueOf(seq++), "created_at", String.valueOf(now()));
        h.putAll(o("root_id", Catalogue.str(s, "root_id"), "series_id", seriesId, "series_name", Catalogue.str(s, "name"),
                "episode_id", episodeId, "episode_name", Catalogue.str(e, "name"), "episode_shortname", Catalogue.str(e, "shortname"),
                "position", position, "duration", duration < 0 ? Catalogue.num(e, "duration") : duration,
                "device_type", session.deviceType, "device_id", session.deviceId, "updated_at", now()));
        a.history.put(seriesId, h);
        a.positions.remove(episodeId);
        a.positions.put(episodeId, position);
    }

    /** The signed-in user's favourites keep the series (first added time kept, latest on top). */
    private void keepFavourite(Accounts.Account a, String seriesId) {
        JsonObject s = series(seriesId);
        Map<String, Object> f = a.favourites.remove(seriesId);
        if (f == null) f = o("id", seq++, "root_id", Catalogue.str(s, "root_id"), "series_id", seriesId, "series_name", Catalogue.str(s, "name"), "created_at", now());
        f.put("updated_at", now());
        a.favourites.put(seriesId, f);
    }

    private Object like(Req r, boolean add) {
        String accId = r.need().id;
        if (!cat.episodes.containsKey(r.p("episode_id")) || cat.episodeSeries.get(r.p("episode_id")) != series(r.p("series_id")))
            throw fail(404, 102404, "no such episode in the series: " + r.p("episode_id"));
        Set<String> who = likes.computeIfAbsent(r.p("root_id") + "|" + r.p("series_id") + "|" + r.p("episode_id"), k -> new HashSet<>());
        if (add) who.add(accId);
        else who.remove(accId);
        return o("root_id", r.p("root_id"), "series_id", r.p("series_id"), "episode_id", r.p("episode_id"), "like_count", who.size(),
                "count", who.size(), "is_like", add);
    }

    private void message(Accounts.Account a, String title, String body, String targetType, Map<String, Object> target) {
        a.messages.add(o("id", seq++, "status", 0, "created_at", now(), "data", o("target_type", targetType, "target", target),
                "message", o("title", title, "body", body, "image_url", "")));
    }

    private List<Object> systemMessages(Accounts.Account a) {
        List<Object> out = new ArrayList<>();
        for (JsonElement m : cat.list("system_messages"))
            out.add(0, o("id", Catalogue.num(m, "id"), "status", a.readSystem.contains(Catalogue.str(m, "id")) ? 1 : 0,
                    "created_at", m.getAsJsonObject().get("created_at").getAsLong(),
                    "data", o("target_type", Catalogue.str(m, "target_type"), "target", m.getAsJsonObject().get("target")),
                    "message", o("title", Catalogue.str(m, "title"), "body", Catalogue.str(m, "body"), "image_url", "")));
        return out;
    }

    /** {unread system messages, unread user messages}. */
    private int[] unread(Accounts.Account a) {
        if (a == null) return new int[2];
        int sys = 0, usr = 0;
        for (JsonElement m : cat.list("system_messages")) if (!a.readSystem.contains(Catalogue.str(m, "id"))) sys++;
        for (Map<String, Object> m : a.messages) if (Integer.valueOf(0).equals(m.get("status"))) usr++;
        return new int[] {sys, usr};
    }

    private int level(Accounts.Account a) {
        int level = 0;
        for (JsonElement t : cat.data.getAsJsonObject("settings").getAsJsonArray("levels")) if (a.incPoints >= t.getAsInt()) level++;
        return level;
    }

    private static void award(Accounts.Account a, int points) {
        a.curPoints += points;
        a.incPoints += points;
    }

    private static void spend(Accounts.Account a, int points) {
        if (a.curPoints < points) throw fail(400, 100400, "not enough points: " + a.curPoints + " of " + points);
        a.curPoints -= points;
        a.decPoints += points;
    }

    private JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) if (Catalogue.str(e, "id").equals(id)) return e.getAsJsonObject();
        throw fail(404, 100404, "no such item: " + id);
    }

    private JsonObject mission(String id) {
        for (JsonElement m : cat.list("missions")) if (Catalogue.str(m, "mission_id").equals(id)) return m.getAsJsonObject();
        throw fail(404, 100404, "no such mission: " + id);
    }

    private boolean groupsNamed(List<String> ids) {
        for (JsonElement m : cat.list("missions")) if (ids.contains(Catalogue.str(m, "group"))) return true;
        return false;
    }

    /** {progress, day, done}; daily missions start again each day. */
    private long[] missionState(Accounts.Account a, JsonObject m) {
        long day = now() / 86400;
        long[] st = a.missions.computeIfAbsent(Catalogue.str(m, "mission_id"), k -> new long[] {0, day, 0});
        if (Catalogue.str(m, "group").equals("daily_missions") && st[1] != day) {
            st[0] = 0;
            st[1] = day;
            st[2] = 0;
        }
        return st;
    }

    private Map<String, Object> missionInfo(Accounts.Account a, JsonObject m, boolean rewardedNow) {
        long[] st = missionState(a, m);
        int points = Catalogue.num(m, "points"), max = Catalogue.num(m, "progress_max");
        boolean daily = Catalogue.str(m, "group").equals("daily_missions");
        long next = daily ? (now() / 86400 + 1) * 86400 : 0;
        Map<String, Object> receive = o("receivable_points", st[2] == 1 ? 0 : points, "receive_status", rewardedNow ? 1 : 0, "mission_points", points);
        return o("mission_id", Catalogue.str(m, "mission_id"), "mission_name", Catalogue.str(m, "mission_name"),
                "required_level", Catalogue.num(m, "required_level"), "progress", st[0], "progress_max", max,
                "points_settle_type", Catalogue.num(m, "settle_type"), "points_receive_type", 1, "received_points", st[2] == 1 ? points : 0,
                "mission_status", st[2], "stop_flag", 0, "scenario_next_at", next, "scenario_finish_at", next, "progress_next_at", next,
                "progress_finish_at", next, "points_receive_status", receive,
                "points_receive_status_info_list", List.of(o("progress_phrase", max, "receivable_points", st[2] == 1 ? 0 : points, "receive_status", rewardedNow ? 1 : 0)),
                "extra_config", m.has("extra_config") ? m.get("extra_config").toString() : "");
    }

    /** Records a step of a purchase on the account's order for that product and receipt. */
    private Map<String, Object> order(Req r, String status) {
        Accounts.Account a = r.need();
        if (product(r.p("platform_product_id")) == null) throw fail(404, 100404, "no such product: " + r.p("platform_product_id"));
        Map<String, Object> order = null;
        for (Map<String, Object> x : a.orders)
            if (x.get("platform_product_id").equals(r.p("platform_product_id")) && !"paid".equals(x.get("status"))
                    && (r.p("receipt").isEmpty() || r.p("receipt").equals(x.get("receipt")) || "".equals(x.get("receipt")))) order = x;
        if (order == null) a.orders.add(order = o("order_id", seq++, "platform_product_id", r.p("platform_product_id"), "created_at", now(), "pay_at", 0));
        for (String k : new String[] {"receipt", "real_price", "currency", "method", "last_product_id", "account_signature"})
            if (!r.p(k).isEmpty()) order.put(k, r.p(k));
        order.putIfAbsent("receipt", "");
        order.putIfAbsent("method", "android");
        order.put("status", status);
        return order;
    }
}
