package com.drabevel.module_me.page.vip

import com.drabevel.lib_ucenter.bean.UserInfoBean
import io.reactivex.rxjava3.functions.BiFunction as BiCombiner

/**
 * Rx BiFunction that merges the availability flag with the user info by returning the flag and
 * ignoring the user info.
 */
object VIPActivityCombiner : BiCombiner<Boolean, UserInfoBean, Boolean> {
    fun combine(idb: Boolean, uib: UserInfoBean): Boolean {
        // For example, true with any UserInfoBean gives true.
        return idb
    }

    override fun apply(p1: Boolean, p2: UserInfoBean): Boolean {
        return combine(p1, p2)
    }
}
