/*
 * Records a page view for statistics: page name, open and close times, and a duration. toJson
 * serializes them flat, with no nested content and no eventName.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONObject;

public final class BrowseEvent {
   private String pageName;
   private long openTime;
   private long closeTime;
   /**
    * Set separately through setDuration; nothing here derives it from openTime and closeTime, so
    * callers must keep the three consistent.
    */
   private int duration;

   public final void setPageName(String pageName) {
      this.pageName = pageName;
   }

   public final void setOpenTime(long openTime) {
      this.openTime = openTime;
   }

   public final long getOpenTime() {
      return this.openTime;
   }

   /**
    * The numeric fields are primitives and always appear, as 0 when unset; only a null pageName is
    * dropped.
    */
   public final JSONObject toJson() {
      try {
         JSONObject it = new JSONObject();
         it.put("pageName", this.pageName);
         it.put("openTime", this.openTime);
         it.put("closeTime", this.closeTime);
         it.put("duration", this.duration);
         return it;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public final long getCloseTime() {
      return this.closeTime;
   }

   public final int getDuration() {
      return this.duration;
   }

   public final void setCloseTime(long closeTime) {
      this.closeTime = closeTime;
   }

   public final void setDuration(int duration) {
      this.duration = duration;
   }

   // Rethrows any exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
