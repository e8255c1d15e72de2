package com.drabevel.module_me.bean

/**
 * @description: 任务修改信息
 */
data class MissionStatusUpdateBean(
    val consumer: Consumer,
    val mission_status_info: MissionStatusInfo
)
