/*
 * Builds the JSON record for an upgrade check: eventName, time and pageName, plus a content object
 * whose state field is serialized under "state". toJson builds the top level, adds the converted
 * content only when content is non-null, and rethrows JSON errors unchecked.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class CheckUpgradeEvent {
   private String eventName;
   private long time;
   private String pageName;
   private CheckUpgradeEvent.Content content;

   public final void setEventName(String eventName) {
      this.eventName = eventName;
   }

   public final void setPageName(String pageName) {
      this.pageName = pageName;
   }

   public final void setTime(long time) {
      this.time = time;
   }

   public final JSONObject toJson() {
      try {
         JSONObject it = new JSONObject();
         it.put("eventName", this.eventName);
         it.put("time", this.time);
         it.put("pageName", this.pageName);
         Object value = this.content;
         if(value != null) {
            value = ((CheckUpgradeEvent.Content)value).toJson();
         } else {
            value = null;
         }

         // With content null, put removes the key, so the output holds just eventName, time and
         // pageName, with the strings present only when set.
         it.put("content", value);
         return it;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows any exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static final class Content {
      private String state;

      /**
       * Emits {"state":value}, or {} when state is null.
       */
      public final JSONObject toJson() throws JSONException {
         JSONObject it = new JSONObject();
         it.put("state", this.state);
         return it;
      }
   }
}
