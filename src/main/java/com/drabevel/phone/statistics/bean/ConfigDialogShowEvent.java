/*
 * Builds the JSON record for a notice dialog being shown: eventName, pageName and time, plus a
 * content object carrying only the notice id and type. It serializes the same way as the click
 * event for that dialog but with a smaller content, and it rethrows any JSONException unchecked.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigDialogShowEvent {
   private String eventName;
   private long time;
   private String pageName;
   private ConfigDialogShowEvent.ContentBean content;

   public final void setEventName(String eventName) {
      this.eventName = eventName;
   }

   public final void setPageName(String pageName) {
      this.pageName = pageName;
   }

   public final void setTime(long time) {
      this.time = time;
   }

   public final void setContent(ConfigDialogShowEvent.ContentBean content) {
      this.content = content;
   }

   public final JSONObject toJson() {
      try {
         JSONObject it = new JSONObject();
         it.put("eventName", this.eventName);
         it.put("pageName", this.pageName);
         it.put("time", this.time);
         Object value = this.content;
         if(value != null) {
            value = ((ConfigDialogShowEvent.ContentBean)value).toJson();
         } else {
            value = null;
         }

         // Omitted entirely when no ContentBean was set, because put with null removes the key.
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

   public static final class ContentBean {
      private int noticeId;
      private String noticeType;

      public final void setNoticeId(int noticeId) {
         this.noticeId = noticeId;
      }

      public final void setNoticeType(String noticeType) {
         this.noticeType = noticeType;
      }

      /**
       * noticeId is a primitive int and is always written, as 0 if unset; a null noticeType is
       * dropped, giving for example {"noticeId":3}.
       */
      public final JSONObject toJson() throws JSONException {
         JSONObject it = new JSONObject();
         it.put("noticeId", this.noticeId);
         it.put("noticeType", this.noticeType);
         return it;
      }
   }
}
