/*
 * Holds a send-verification-email event whose ContentBean carries only the email address, and
 * turns both into one JSON object. toJson writes the event fields and nests the ContentBean's
 * JSON. A JSONException is rethrown unchanged through sneakyThrow.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class SendVerifyEmailEvent {
    private String eventName;
    private String pageName;
    private long time;
    private ContentBean content;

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

    public final void setContent(ContentBean content)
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
            // A null content yields no "content" key, since org.json drops keys whose value is
            // null. In the same way, a null email leaves the nested object empty.
            jsonObject.put("content", content !=null ?content.toJson() : null);
            return jsonObject;
        } catch (JSONException e) {
            // sneakyThrow never returns. The throw is there only for the compiler's flow analysis.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ContentBean {
        private String email;

        public final void setEmail(String email)
        {
            this.email = email;
        }

        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", email);
            return jsonObject;

        }
    }
}
