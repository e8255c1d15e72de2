/*
 * Holds an event whose Content carries one type string, and serializes both into one JSON object.
 * Callers fill the fields through setters. toJson then nests Content's JSON under "content" and
 * rethrows any JSONException unchanged through sneakyThrow.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThirdPlatformInfoEvent {
    private String eventName;
    private String pageName;
    private long time;
    private Content content;

    public final void setEventName(String eventName)
    {
        this.eventName = eventName;
    }

    public final void setPageName(String pageName)
    {
        this.pageName = pageName;
    }

    public final void setTime(long time)
    {
        this.time = time;
    }

    public final void setContent(Content content)
    {
        this.content = content;
    }

    public final JSONObject toJson()
    {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", eventName);
            jsonObject.put("time", time);
            jsonObject.put("pageName", pageName);
            // A null content omits the "content" key, and a null type leaves the nested object
            // empty, because org.json's put removes null values. The "time" key is always written.
            jsonObject.put("content", content !=null ?content.toJson() : null);
            return jsonObject;
        } catch (JSONException e) {
            // sneakyThrow never returns; the throw is here only for the compiler.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Content {
        private  String type;

        public final void setType(String type)
        {
            this.type = type;
        }

        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            return jsonObject;
        }
    }
}
