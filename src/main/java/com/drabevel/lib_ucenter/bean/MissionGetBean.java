package com.drabevel.lib_ucenter.bean;

import serial.annotations.JsonKey;

import java.util.List;

/**
 * Mission group read from JSON under the keys in the annotations.
 */
public final class MissionGetBean {

   @JsonKey("mission_group_id")
   private String mMissionGroupId;
   @JsonKey("mission_group_name")
   private String mMissionGroupName;
   @JsonKey("mission_status_list")
   private List<MissionStatusInfoBean> mMissionStatusList;

   /**
   * 任务 详情
   */
   public List<MissionStatusInfoBean> getMissionStatusList(){
     // Returns the list itself, or null if the JSON had no such key.
     return mMissionStatusList;
   }

}
