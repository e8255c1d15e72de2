/*
 * Builds the JSON record for a category click: eventName, time and pageName at the top, and a
 * content object that identifies the clicked category and its root by id and name. Setters fill
 * both levels, toJson converts the nested bean first, and a JSONException from either level leaves
 * toJson unchecked through sneakyThrow.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryClickEvent {
   private String eventName;
   private long time;
   private String pageName;
   private CategoryClickEvent.ContentBean content;

   public final void setEventName(String eventName) {
      this.eventName = eventName;
   }

   public final void setPageName(String pageName) {
      this.pageName = pageName;
   }

   public final void setTime(long time) {
      this.time = time;
   }

   public final void setContent(CategoryClickEvent.ContentBean content) {
      this.content = content;
   }

   public final JSONObject toJson() {
      try {
         JSONObject it = new JSONObject();
         it.put("eventName", this.eventName);
         // time is a primitive long, so it is written as 0 when never set.
         it.put("time", this.time);
         it.put("pageName", this.pageName);
         Object value = this.content;
         if(value != null) {
            value = ((CategoryClickEvent.ContentBean)value).toJson();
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

   /**
    * Ids are strings, so the JSON carries them quoted; any of the four fields left null is
    * omitted.
    */
   public static final class ContentBean {
      private String rootId;
      private String categoryId;
      private String rootName;
      private String categoryName;

      public final void setCategoryId(String categoryId) {
         this.categoryId = categoryId;
      }

      public final void setCategoryName(String categoryName) {
         this.categoryName = categoryName;
      }

      public final void setRootId(String rootId) {
         this.rootId = rootId;
      }

      public final void setRootName(String rootName) {
         this.rootName = rootName;
      }

      /**
       * The four keys match the field names; for example, rootId "1" and categoryName "News" with
       * the rest unset give {"rootId":"1","categoryName":"News"}.
       */
      public final JSONObject toJson() throws JSONException {
         JSONObject it = new JSONObject();
         it.put("rootId", this.rootId);
         it.put("categoryId", this.categoryId);
         it.put("rootName", this.rootName);
         it.put("categoryName", this.categoryName);
         return it;
      }
   }
}
