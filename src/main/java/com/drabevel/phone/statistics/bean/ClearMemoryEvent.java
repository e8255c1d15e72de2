/*
 * Builds the JSON record for a cache-clearing action: eventName, time and pageName, plus a content
 * object holding a single cache string. Callers set the fields and a Content, then call toJson,
 * which serializes the nested object first and rethrows any JSONException unchecked.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClearMemoryEvent {
   private String eventName;
   private long time;
   private String pageName;
   private ClearMemoryEvent.Content content;

   public final void setEventName(String eventName) {
      this.eventName = eventName;
   }

   public final void setPageName(String pageName) {
      this.pageName = pageName;
   }

   public final void setTime(long time) {
      this.time = time;
   }

   public final void setContent(ClearMemoryEvent.Content content) {
      this.content = content;
   }

   public final JSONObject toJson() {
      try {
         JSONObject it = new JSONObject();
         it.put("eventName", this.eventName);
         // Primitive long, written as 0 if setTime was never called.
         it.put("time", this.time);
         it.put("pageName", this.pageName);
         Object value = this.content;
         if(value != null) {
            value = ((ClearMemoryEvent.Content)value).toJson();
         } else {
            value = null;
         }

         it.put("content", value);
         return it;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows any exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Rethrows the caught exception as is; the erased cast performs no check.
      throw (T) thrown;
   }

   /**
    * cache is a free-form string; a null value leaves the object empty.
    */
   public static final class Content {
      private String cache;

      public final void setCache(String cache) {
         this.cache = cache;
      }

      public final JSONObject toJson() throws JSONException {
         JSONObject it = new JSONObject();
         it.put("cache", this.cache);
         return it;
      }
   }
}
