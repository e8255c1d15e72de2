/*
 * Gson model for an auto-login response envelope. The JSON keys "Data", "Message", "isSuccess" and
 * "Code" map to nullable fields, so a missing key leaves its field null.
 */
package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName

class AutoLoginBean {

    @SerializedName("Data")
    var mData: DataBean? = null

    @SerializedName("Message")
    var mMessage: String? = null

    @SerializedName("isSuccess")
    var mIsSuccess: Boolean? = null

    @SerializedName("Code")
    var mCode: Int? = null

    /**
     * Value equality over all four fields, with mData compared through DataBean.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoLoginBean) return false

        if (mCode != other.mCode) return false
        if (mMessage != other.mMessage) return false
        if (mIsSuccess != other.mIsSuccess) return false
        if (mData != other.mData) return false

        return true
    }

    /**
     * Combines the same fields as equals using the 31-multiplier scheme, with null counted as 0,
     * so equal beans get equal hashes.
     */
    override fun hashCode(): Int {
        var result = mCode?.hashCode() ?: 0
        result = 31 * result + (mMessage?.hashCode() ?: 0)
        result = 31 * result + (mIsSuccess?.hashCode() ?: 0)
        result = 31 * result + (mData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AutoLoginBean(mCode=$mCode, mMessage=$mMessage, mIsSuccess=$mIsSuccess, mData=$mData)"
    }
}
