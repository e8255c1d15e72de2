// STAND-IN for the app's servers (stubs/server): reads the stand-in's catalogue.json into the app's beans.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server data (part of the app-server stand-in, see StubServer): reads catalogue.json and
 * builds the JSON of the app's beans (SeriesBean, EpisodeBean, Live, OriginalEpisodeInfoBean...)
 * from it. Strings starting with "@/" are URLs on this server; StubServer writes its base URL in
 * their place when it answers.
 */
final class Catalogue {
    final JsonObject data;
    final Map<String, JsonObject> roots = new LinkedHashMap<>();
    final Map<String, JsonObject> series = new LinkedHashMap<>();
    final Map<String, JsonObject> lives = new LinkedHashMap<>();
    /** Episode and trailer id -> its series. */
    final Map<String, JsonObject> episodeSeries = new LinkedHashMap<>();
    final Map<String, JsonObject> episodes = new LinkedHashMap<>();
    final Map<String, JsonObject> trailers = new LinkedHashMap<>();

    Catalogue(Path file) throws IOException {
        data = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement r : data.getAsJsonArray("roots")) roots.put(str(r, "id"), r.getAsJsonObject());
        for (JsonElement l : data.getAsJsonArray("lives")) lives.put(str(l, "id"), l.getAsJsonObject());
        JsonObject filler = data.getAsJsonObject("filler_series");
        for (int i = 1; i <= num(filler, "count"); i++) {
            JsonObject f = new JsonObject();
            f.addProperty("id", String.format("f%02d", i));
            f.addProperty("root_id", str(filler, "root_id"));
            f.add("category_id", new JsonArray());
            f.getAsJsonArray("category_id").add(str(filler, "category_id"));
            f.addProperty("name", str(filler, "name") + " " + i);
            f.addProperty("score", 0);
            f.addProperty("released_at", 0);
            for (String k : new String[] {"tags", "episodes", "trailers"}) f.add(k, new JsonArray());
            data.getAsJsonArray("series").add(f);
        }
        for (JsonElement e : data.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            series.put(str(s, "id"), s);
            for (JsonElement ep : s.getAsJsonArray("episodes")) {
                episodes.put(str(ep, "id"), ep.getAsJsonObject());
                episodeSeries.put(str(ep, "id"), s);
            }
            for (JsonElement t : s.getAsJsonArray("trailers")) {
                trailers.put(str(t, "id"), t.getAsJsonObject());
                episodeSeries.put(str(t, "id"), s);
            }
        }
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static int num(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    int setting(String key) {
        return num(data.getAsJsonObject("settings"), key);
    }

    JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    String rootAlias(String rootId) {
        JsonObject r = roots.get(rootId);
        return r == null ? "" : str(r, "alias");
    }

    boolean isOriginal(JsonObject s) {
        return rootAlias(str(s, "root_id")).equals("original");
    }

    List<JsonObject> episodesOf(JsonObject s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("episodes")) out.add(e.getAsJsonObject());
        return out;
    }

    boolean inCategory(JsonObject item, String categoryId) {
        if (categoryId == null || categoryId.isEmpty()) return true;
        for (JsonElement c : item.getAsJsonArray("category_id")) if (c.getAsString().equals(categoryId)) return true;
        return false;
    }

    /** ImagesList of an item: generated pictures served by this server under images/. */
    static JsonObject images(String id) {
        JsonObject o = new JsonObject();
        for (String kind : new String[] {"poster", "landscape", "icon", "stills"}) {
            JsonArray a = new JsonArray();
            a.add("@/images/" + id + "_" + kind + ".png");
            o.add(kind, a);
        }
        o.add("template", new JsonArray());
        return o;
    }

    /** SeriesBean (and ClassicTvBean / OriginalSeriesBean): the catalogue entry without its episode lists. */
    JsonObject seriesBean(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.remove("episodes");
        o.remove("trailers");
        List<JsonObject> eps = episodesOf(s);
        o.addProperty("episode_count", eps.size());
        if (!eps.isEmpty()) {
            JsonObject last = eps.get(eps.size() - 1);
            o.addProperty("latest_episode_name", str(last, "name"));
            o.addProperty("latest_episode_shortname", str(last, "shortname"));
        }
        o.addProperty("template", str(roots.get(str(s, "root_id")), "template"));
        if (!o.has("pay_type")) o.addProperty("pay_type", "standard");
        o.add("images", images(str(s, "id")));
        return o;
    }

    /** Watch level of an episode: its own, else free for the first free_episode ones, else the series' free_level. */
    String watchLevel(JsonObject s, JsonObject ep) {
        if (ep.has("watch_level")) return str(ep, "watch_level");
        JsonObject charge = s.getAsJsonObject("charge");
        int index = episodesOf(s).indexOf(ep);
        return index >= 0 && index < num(charge, "free_episode") ? "free" : str(charge, "free_level");
    }

    /** EpisodeBean. */
    JsonObject episodeBean(JsonObject s, JsonObject ep) {
        JsonObject o = ep.deepCopy();
        o.remove("watch_level");
        o.remove("free_seconds");
        o.addProperty("index", String.valueOf(episodesOf(s).indexOf(ep) + 1));
        if (!o.has("video_type")) o.addProperty("video_type", "video");
        o.addProperty("enable_at", num(ep, "released_at"));
        o.add("images", images(str(ep, "id")));
        JsonObject auth = new JsonObject();
        auth.addProperty("watch_level", watchLevel(s, ep));
        auth.addProperty("free_seconds", num(ep, "free_seconds"));
        o.add("play_auth", auth);
        return o;
    }

    /** Live (and the search LiveBean). */
    JsonObject liveBean(JsonObject l) {
        JsonObject o = l.deepCopy();
        for (String k : new String[] {"schedule", "watch_level", "free_seconds"}) o.remove(k);
        o.add("images", images(str(l, "id")));
        return o;
    }

    /** OriginalEpisodeInfoBean (also the search OriginalBean). */
    JsonObject originalInfo(JsonObject s, JsonObject ep, int views) {
        JsonObject o = new JsonObject();
        o.add("series", seriesBean(s));
        JsonObject e = episodeBean(s, ep);
        e.addProperty("views", views);
        o.add("episode", e);
        o.addProperty("target_type", "episode");
        JsonObject t = new JsonObject();
        t.addProperty("category_id", s.getAsJsonArray("category_id").get(0).getAsString());
        t.addProperty("episode_id", str(ep, "id"));
        t.addProperty("page_id", "");
        t.addProperty("root_id", str(s, "root_id"));
        t.addProperty("series_id", str(s, "id"));
        t.addProperty("title", str(ep, "name"));
        t.addProperty("url", "");
        o.add("target", t);
        return o;
    }

    /** BaseTarget / BannerBean for a catalogue item (series, live channel) or a link entry. */
    JsonObject target(JsonObject entry) {
        String item = str(entry, "item");
        JsonObject o = new JsonObject();
        JsonObject inner = new JsonObject();
        o.addProperty("id", str(entry, "id"));
        o.addProperty("is_ad", false);
        o.addProperty("has_ad", false);
        o.addProperty("ad_unit", "");
        if (series.containsKey(item)) {
            JsonObject s = series.get(item);
            JsonObject bean = seriesBean(s);
            o.addProperty("name", str(s, "name"));
            o.addProperty("sub_name", str(s, "sub_name"));
            o.addProperty("description", str(s, "description"));
            o.addProperty("target_type", "series");
            for (String k : new String[] {"root_id", "episode_total", "episode_count", "latest_episode_shortname", "released_at", "score"})
                if (bean.has(k)) inner.add(k, bean.get(k));
            inner.addProperty("category_id", s.getAsJsonArray("category_id").get(0).getAsString());
            inner.addProperty("series_id", item);
            inner.addProperty("title", str(s, "name"));
        } else if (lives.containsKey(item)) {
            JsonObject l = lives.get(item);
            o.addProperty("name", str(l, "name"));
            o.addProperty("description", "");
            o.addProperty("target_type", "live");
            inner.addProperty("root_id", str(l, "root_id"));
            inner.addProperty("category_id", l.getAsJsonArray("category_id").get(0).getAsString());
            inner.addProperty("series_id", item);
            inner.addProperty("title", str(l, "name"));
        } else {
            o.addProperty("name", str(entry, "name"));
            o.addProperty("description", str(entry, "description"));
            o.addProperty("target_type", str(entry, "target_type"));
            inner.addProperty("url", str(entry, "url"));
            inner.addProperty("title", str(entry, "name"));
        }
        JsonObject image = new JsonObject();
        String pic = item.isEmpty() ? str(entry, "id") : item;
        image.addProperty("poster", "@/images/" + pic + "_poster.png");
        image.addProperty("landscape", "@/images/" + pic + "_landscape.png");
        o.add("image", image);
        o.add("target", inner);
        return o;
    }
}
