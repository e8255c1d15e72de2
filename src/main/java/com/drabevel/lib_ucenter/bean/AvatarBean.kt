/*
 * Gson model holding the "avatar" string. Equality, hash and toString are all based on that one
 * field, and a null avatar hashes to 0.
 */
package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName

class AvatarBean {
    @SerializedName("avatar")
    var mAvatar: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvatarBean) return false

        if (mAvatar != other.mAvatar) return false

        return true
    }

    override fun hashCode(): Int {
        return mAvatar?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AvatarBean(mAvatar=$mAvatar)"
    }


}
