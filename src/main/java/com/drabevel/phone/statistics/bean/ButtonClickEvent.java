/*
 * Builds the JSON record for a button press: eventName, a boxed time, pageName, and a content
 * object naming the button. Getters for the name, page and content let callers read back what they
 * set. toJson then assembles the object, skips null parts, and rethrows JSON errors unchecked.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class ButtonClickEvent {
   private String eventName;
   /**
    * Boxed, so an unset time leaves the time key out instead of writing 0.
    */
   private Long time;
   private String pageName;
   private ButtonClickEvent.ContentBean content;

   public final String getEventName() {
      return this.eventName;
   }

   public final void setEventName(String eventName) {
      this.eventName = eventName;
   }

   public final String getPageName() {
      return this.pageName;
   }

   public final ButtonClickEvent.ContentBean getContent() {
      return this.content;
   }

   public final void setPageName(String pageName) {
      this.pageName = pageName;
   }

   public final void setTime(Long time) {
      this.time = time;
   }

   public final void setContent(ButtonClickEvent.ContentBean content) {
      this.content = content;
   }

   public final JSONObject toJson() {
      try {
         JSONObject it = new JSONObject();
         it.put("eventName", this.eventName);
         it.put("time", this.time);
         it.put("pageName", this.pageName);
         // Only a ContentBean that was set is converted; otherwise put removes the content key.
         Object value = this.content;
         if(value != null) {
            value = ((ButtonClickEvent.ContentBean)value).toJson();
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
      throw (T) thrown;
   }

   public static final class ContentBean {
      private String button;

      public final String getButton() {
         return this.button;
      }

      public final void setButton(String button) {
         this.button = button;
      }

      /**
       * Produces {"button":name}, or an empty object when the button name is null.
       */
      public final JSONObject toJson() throws JSONException {
         JSONObject it = new JSONObject();
         it.put("button", this.button);
         return it;
      }
   }
}
