/*
 * Builds the JSON record for a play request: eventName, time and pageName at the top, and a
 * content object that describes what was played through root, category, series and episode ids and
 * names, plus a display name. Setters fill both levels, and toJson converts the nested bean only
 * when it was set, rethrowing any JSON error unchecked through sneakyThrow.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickToPlayEvent {
   private String eventName;
   private long time;
   private String pageName;
   private ClickToPlayEvent.ContentBean content;

   public final void setEventName(String eventName) {
      this.eventName = eventName;
   }

   public final void setPageName(String pageName) {
      this.pageName = pageName;
   }

   public final void setTime(long time) {
      this.time = time;
   }

   public final void setContent(ClickToPlayEvent.ContentBean content) {
      this.content = content;
   }

   public final JSONObject toJson() {
      try {
         JSONObject it = new JSONObject();
         it.put("eventName", this.eventName);
         it.put("time", this.time);
         it.put("pageName", this.pageName);
         Object value = this.content;
         if(value != null) {
            value = ((ClickToPlayEvent.ContentBean)value).toJson();
         } else {
            value = null;
         }

         // put removes the key on null, so without a ContentBean the record has no content entry
         // at all.
         it.put("content", value);
         return it;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows any exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Throws the caught exception itself; the cast to T is unchecked and erased.
      throw (T) thrown;
   }

   /**
    * Ids are held as strings and serialize quoted; each field maps to a key of the same name.
    */
   public static final class ContentBean {
      private String rootId;
      private String categoryId;
      private String seriesId;
      private String episodeId;
      private String rootName;
      private String categoryName;
      private String seriesName;
      private String episodeName;
      private String name;

      public final void setCategoryId(String categoryId) {
         this.categoryId = categoryId;
      }

      public final void setCategoryName(String categoryName) {
         this.categoryName = categoryName;
      }

      public final void setEpisodeId(String episodeId) {
         this.episodeId = episodeId;
      }

      public final void setName(String name) {
         this.name = name;
      }

      public final void setRootId(String rootId) {
         this.rootId = rootId;
      }

      public final void setRootName(String rootName) {
         this.rootName = rootName;
      }

      public final void setSeriesId(String seriesId) {
         this.seriesId = seriesId;
      }

      /**
       * Writes up to nine keys and drops each null field, so a bean with only name and episodeId
       * set yields an object with just those two entries.
       */
      public final JSONObject toJson() throws JSONException {
         JSONObject it = new JSONObject();
         it.put("name", this.name);
         it.put("rootId", this.rootId);
         it.put("categoryId", this.categoryId);
         it.put("seriesId", this.seriesId);
         it.put("episodeId", this.episodeId);
         it.put("rootName", this.rootName);
         it.put("categoryName", this.categoryName);
         it.put("seriesName", this.seriesName);
         it.put("episodeName", this.episodeName);
         return it;
      }
   }
}
