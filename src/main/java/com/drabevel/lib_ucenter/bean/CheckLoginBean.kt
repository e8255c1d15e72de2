/*
 * Gson model for the "is_registered" flag, with equals, hashCode and toString all based on it. The
 * field stays null when the key is absent, and equals treats null as different from false.
 */
package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName

class CheckLoginBean {

    @SerializedName("is_registered")
    var mIsRegistered: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckLoginBean) return false

        if (mIsRegistered != other.mIsRegistered) return false

        return true
    }

    override fun hashCode(): Int {
        return mIsRegistered?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CheckLoginBean(mIsRegistered=$mIsRegistered)"
    }


}
