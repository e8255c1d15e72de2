/*
 * Builds a JSON statistics record carrying an event name, a timestamp, a page name and a nested
 * content object that holds the device platform. Callers fill it through setters and then call
 * toJson, which converts the nested ContentBean first and rethrows any JSON error unchecked.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActiveEmailEvent {
   private String eventName;
   private long time;
   private String pageName;
   private ActiveEmailEvent.ContentBean content;


   public final void setEventName(String eventName) {
      this.eventName = eventName;
   }

   public final void setPageName(String pageName) {
      this.pageName = pageName;
   }

   public final void setTime(long time) {
      this.time = time;
   }

   public final void setContent(ActiveEmailEvent.ContentBean content) {
      this.content = content;
   }

   public final JSONObject toJson() {
      try {
         JSONObject it = new JSONObject();
         it.put("eventName", this.eventName);
         it.put("time", this.time);
         it.put("pageName", this.pageName);
         ActiveEmailEvent.ContentBean content = this.content;
         // A null content, like any null string field, is passed to put, which removes the key, so
         // the output simply has no content entry.
         it.put("content", content != null?content.toJson():null);
         return it;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows any exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased and unchecked, so the original exception is thrown unchanged; the
      // declared return type exists only so callers can write throw sneakyThrow(e).
      throw (T) thrown;
   }

   public static final class ContentBean {
      private String devicePlatform;


      public final void setDevicePlatform(String devicePlatform) {
         this.devicePlatform = devicePlatform;
      }

      public final JSONObject toJson() throws JSONException {
         JSONObject it = new JSONObject();
         it.put("devicePlatform", this.devicePlatform);
         return it;
      }
   }
}
