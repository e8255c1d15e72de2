/*
 * Builds the JSON record for a click inside a configured notice dialog: eventName, pageName and
 * time at the top, and a content object with the notice's id and type, its title, the pressed
 * button's name and action, and the page to jump to. Callers fill both levels with setters; toJson
 * serializes the nested bean only when it was set and rethrows JSON errors unchecked.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigDialogClickEvent {
   private String eventName;
   private long time;
   private String pageName;
   private ConfigDialogClickEvent.ContentBean content;

   public final void setEventName(String eventName) {
      this.eventName = eventName;
   }

   public final void setPageName(String pageName) {
      this.pageName = pageName;
   }

   public final void setTime(long time) {
      this.time = time;
   }

   public final void setContent(ConfigDialogClickEvent.ContentBean content) {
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
            value = ((ConfigDialogClickEvent.ContentBean)value).toJson();
         } else {
            value = null;
         }

         // A null content removes the key rather than writing JSON null.
         it.put("content", value);
         return it;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows any exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Rethrows the original exception; the cast is unchecked.
      throw (T) thrown;
   }

   public static final class ContentBean {
      /**
       * Primitive int, so noticeId is always written, as 0 when setNoticeId was never called.
       */
      private int noticeId;
      private String noticeType;
      private String title;
      private String buttonName;
      private String buttonAction;
      private String jumpPageName;

      public final void setNoticeId(int noticeId) {
         this.noticeId = noticeId;
      }

      public final void setButtonName(String buttonName) {
         this.buttonName = buttonName;
      }

      public final void setJumpPageName(String jumpPageName) {
         this.jumpPageName = jumpPageName;
      }

      public final void setNoticeType(String noticeType) {
         this.noticeType = noticeType;
      }

      public final void setTitle(String title) {
         this.title = title;
      }

      public final void setButtonAction(String buttonAction) {
         this.buttonAction = buttonAction;
      }

      /**
       * Six keys named after the fields; noticeId always appears while each null string is left
       * out, so setting only noticeId 7 and buttonName "OK" gives
       * {"noticeId":7,"buttonName":"OK"}.
       */
      public final JSONObject toJson() throws JSONException {
         JSONObject it = new JSONObject();
         it.put("noticeId", this.noticeId);
         it.put("noticeType", this.noticeType);
         it.put("title", this.title);
         it.put("buttonName", this.buttonName);
         it.put("buttonAction", this.buttonAction);
         it.put("jumpPageName", this.jumpPageName);
         return it;
      }
   }
}
