/*
 * Holds mission status and consumer data; each is null when missing.
 */
package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName

data class MissionUpdateBean(@SerializedName("mission_status_info") val missionStatusInfo: MissionStatusInfoBean?, val consumer: ConsumerBean?)
