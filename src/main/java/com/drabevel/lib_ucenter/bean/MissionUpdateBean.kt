package com.drabevel.lib_ucenter.bean

/**
 * Either part may be null, so callers must check both before reading.
 */
data class MissionUpdateBean(val mission_status_info: MissionStatusInfoBean?, val consumer: ConsumerBean?)
