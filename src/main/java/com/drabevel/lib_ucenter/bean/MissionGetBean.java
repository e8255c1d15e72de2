/*
 * A Gson-mapped mission group with an id, a name and a list of mission status entries, of which
 * only the list is exposed.
 */
package com.drabevel.lib_ucenter.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MissionGetBean {

   @SerializedName("mission_group_id")
   private String mMissionGroupId;
   @SerializedName("mission_group_name")
   private String mMissionGroupName;
   @SerializedName("mission_status_list")
   private List<MissionStatusInfoBean> mMissionStatusList;

   /**
   * 任务 详情
   */
   public List<MissionStatusInfoBean> getMissionStatusList(){
     // Returns the stored list itself, or null when the JSON had no mission_status_list key.
     return mMissionStatusList;
   }

}
