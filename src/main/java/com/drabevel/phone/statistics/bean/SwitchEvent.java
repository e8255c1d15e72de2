/*
 * Holds a switch event whose Content carries one state string, and serializes both into one JSON
 * object. toJson nests Content's JSON under "content" and rethrows any JSONException unchanged
 * through sneakyThrow.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchEvent {
    private String eventName;
    private String pageName;
    private long time;

    private SwitchEvent.Content content;

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setContent(SwitchEvent.Content content) {
        this.content = content;
    }

    public final JSONObject toJson(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", eventName);
            jsonObject.put("time", time);
            jsonObject.put("pageName", pageName);
            // A null content, or a null state inside it, drops that key, since org.json's put
            // removes a mapping whose value is null. The "time" key always appears, as 0 when it
            // was never set.
            jsonObject.put("content", content !=null ?content.toJson() : null);
            return jsonObject;
        } catch (JSONException e) {
            // sneakyThrow never returns, so the throw keyword only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Content {
        private String state;

        public final void setState(String state) {
            this.state = state;
        }

        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("state", state);
            return jsonObject;
        }
    }
}
