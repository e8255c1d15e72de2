/*
 * Gson model with email, phone, password, send-result and duplicate-registration fields, used as
 * the Data of AutoLoginBean; equals and hashCode cover all five fields.
 */
package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName

class DataBean {
    @SerializedName("email")
    var mEmail: String? = null

    @SerializedName("phone")
    var mPhone: Any? = null

    @SerializedName("pwd")
    var mPassword: String? = null

    @SerializedName("sendResult")
    var mSendResult: Boolean? = null

    @SerializedName("is_delete_duplicate_register")
    var mIsDeleteDuplicateRegister: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataBean) return false

        if (mEmail != other.mEmail) return false
        if (mPhone != other.mPhone) return false
        if (mPassword != other.mPassword) return false
        if (mSendResult != other.mSendResult) return false
        if (mIsDeleteDuplicateRegister != other.mIsDeleteDuplicateRegister) return false

        return true
    }

    /**
     * Built in the same field order as equals, multiplying by 31 at each step and using 0 for
     * null.
     */
    override fun hashCode(): Int {
        var result = mEmail?.hashCode() ?: 0
        result = 31 * result + (mPhone?.hashCode() ?: 0)
        result = 31 * result + (mPassword?.hashCode() ?: 0)
        result = 31 * result + (mSendResult?.hashCode() ?: 0)
        result = 31 * result + (mIsDeleteDuplicateRegister?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DataBean(mEmail=$mEmail, mPhone=$mPhone, mPassword=$mPassword, mSendResult=$mSendResult, mIsDeleteDuplicateRegister=$mIsDeleteDuplicateRegister)"
    }


}
