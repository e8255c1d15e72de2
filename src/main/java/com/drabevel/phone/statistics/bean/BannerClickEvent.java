/*
 * Builds the JSON record for a banner click: eventName, time and pageName at the top level, and a
 * content object holding the clicked banner's position plus optional recommendation and program
 * details. toJson walks down the tree and calls each nested toJson only when that part was set, so
 * an unset part is left out of the output rather than written as JSON null. Any JSONException
 * raised along the way is rethrown unchecked through sneakyThrow.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class BannerClickEvent {
   private String eventName;
   /**
    * Boxed Long, so a time that was never set stays null and the time key is omitted; an unset
    * primitive long would instead be written as 0.
    */
   private Long time;
   private String pageName;
   private BannerClickEvent.ContentBean content;

   public final void setEventName(String eventName) {
      this.eventName = eventName;
   }

   public final void setPageName(String pageName) {
      this.pageName = pageName;
   }

   public final void setTime(Long time) {
      this.time = time;
   }

   public final void setContent(BannerClickEvent.ContentBean content) {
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
            value = ((BannerClickEvent.ContentBean)value).toJson();
         } else {
            value = null;
         }

         // put with a null value removes the key, so the content key is present only when a
         // ContentBean was set.
         it.put("content", value);
         return it;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows any exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The erased cast rethrows the caught exception itself, not a wrapper.
      throw (T) thrown;
   }

   /**
    * Payload of a banner click: the banner's index plus two optional detail objects, each
    * serialized by its own toJson.
    */
   public static final class ContentBean {
      private int index;
      private BannerClickEvent.ContentBean.RecommendInfo recommendInfo;
      private BannerClickEvent.ContentBean.ProgramInfo programInfo;

      public final void setIndex(int index) {
         this.index = index;
      }

      public final void setRecommendInfo(BannerClickEvent.ContentBean.RecommendInfo recommendInfo) {
         this.recommendInfo = recommendInfo;
      }

      public final void setProgramInfo(BannerClickEvent.ContentBean.ProgramInfo programInfo) {
         this.programInfo = programInfo;
      }

      public final JSONObject toJson() throws JSONException {
         JSONObject it = new JSONObject();
         // index is a primitive, so it is always written, as 0 when never set.
         it.put("index", this.index);
         Object value = this.recommendInfo;
         if(value != null) {
            value = ((BannerClickEvent.ContentBean.RecommendInfo)value).toJson();
         } else {
            value = null;
         }

         it.put("recommendInfo", value);
         value = this.programInfo;
         if(value != null) {
            value = ((BannerClickEvent.ContentBean.ProgramInfo)value).toJson();
         } else {
            value = null;
         }

         it.put("programInfo", value);
         return it;
      }

      /**
       * Link and text of a recommended banner; a null url or description drops that key from the
       * JSON.
       */
      public static final class RecommendInfo {
         private String url;
         private String description;

         public final void setDescription(String description) {
            this.description = description;
         }

         public final void setUrl(String url) {
            this.url = url;
         }

         public final JSONObject toJson() throws JSONException {
            JSONObject it = new JSONObject();
            it.put("url", this.url);
            it.put("description", this.description);
            return it;
         }
      }

      /**
       * Program behind the banner; all ids are kept as strings, so they serialize as JSON strings,
       * for example "rootId":"12" rather than 12.
       */
      public static final class ProgramInfo {
         private String rootId;
         private String categoryId;
         private String seriesId;
         private String episodeId;
         private String rootName;
         private String categoryName;
         private String title;
         private String description;

         public final void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
         }

         public final void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
         }

         public final void setDescription(String description) {
            this.description = description;
         }

         public final void setEpisodeId(String episodeId) {
            this.episodeId = episodeId;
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

         public final void setTitle(String title) {
            this.title = title;
         }

         /**
          * Writes the eight fields under keys that match their names; any field left null is
          * absent from the object.
          */
         public final JSONObject toJson() throws JSONException {
            JSONObject it = new JSONObject();
            it.put("rootId", this.rootId);
            it.put("categoryId", this.categoryId);
            it.put("seriesId", this.seriesId);
            it.put("episodeId", this.episodeId);
            it.put("rootName", this.rootName);
            it.put("categoryName", this.categoryName);
            it.put("title", this.title);
            it.put("description", this.description);
            return it;
         }
      }
   }
}
