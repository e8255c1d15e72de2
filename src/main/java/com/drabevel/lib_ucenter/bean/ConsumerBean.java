/*
 * Holds a user's level and three point counts, which Gson fills from the JSON keys level,
 * cur_points, inc_points and dec_points, and compares them by value across all four fields.
 */
package com.drabevel.lib_ucenter.bean;

import com.google.gson.annotations.SerializedName;

public final class ConsumerBean {

   @SerializedName("level")
   private int mLevel;
   @SerializedName("cur_points")
   private int mCurPoints;
   @SerializedName("inc_points")
   private int mIncPoints;
   @SerializedName("dec_points")
   private int mDecPoints;

   /**
    * The instanceof test rejects null and other types; the fields are compared in declaration
    * order, and the first difference returns false.
    */
   @Override
   public boolean equals(Object o) {
      if(this == o) return true;
      if(!(o instanceof ConsumerBean)) {
          return false;
      }
      ConsumerBean consumerBean = (ConsumerBean) o;
      if(mLevel != consumerBean.mLevel) {
          return false;
      }
      if(mCurPoints != consumerBean.mCurPoints) {
          return false;
      }
      if(mIncPoints != consumerBean.mIncPoints) {
          return false;
      }
      return mDecPoints == consumerBean.mDecPoints;
   }

   /**
    * Integer.valueOf(x).hashCode() is x itself, so level 1 with all points 0 gives
    * ((1*31+0)*31+0)*31+0 = 29791; large values wrap around in int arithmetic.
    */
   @Override
   public int hashCode() {
      int result = Integer.valueOf(mLevel).hashCode();
      result = 31 * result + Integer.valueOf(mCurPoints).hashCode();
      result = 31 * result + Integer.valueOf(mIncPoints).hashCode();
      result = 31 * result + Integer.valueOf(mDecPoints).hashCode();
      return result;
   }

   @Override
   public String toString() {
      return "ConsumerBean(" +
              "mLevel=" + mLevel + ", " +
              "mCurPoints=" + mCurPoints + ", " +
              "mIncPoints=" + mIncPoints + ", " +
              "mDecPoints=" + mDecPoints + ")";
   }

}
