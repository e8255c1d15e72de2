package com.drabevel.lib_ucenter.bean

data class WatchItemBean(val mEpisodeId: String?, val mMissionId: String?)
