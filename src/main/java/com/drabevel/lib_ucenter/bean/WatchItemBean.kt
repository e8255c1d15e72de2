/*
 * Pairs an episode id with a mission id, either of which may be null.
 */
package com.drabevel.lib_ucenter.bean

data class WatchItemBean(val episodeId: String?, val missionId: String?)
