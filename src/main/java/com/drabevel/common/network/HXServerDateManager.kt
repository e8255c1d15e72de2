/*
 * Process-wide holder of the latest server date, kept both raw and as returned by
 * TimeFormatter.convertToPst. setServerDate updates both forms. It calls
 * AccountManager.onDateChanged whenever the converted value differs from the stored one, which
 * includes the first call unless that conversion also yields null.
 */
package com.drabevel.common.network

import app.account.AccountManager
import app.util2.LogUtils
import app.util2.TimeFormatter

object HXServerDateManager {
    private val TAG: String = HXServerDateManager::class.java.simpleName
    private var mOriginalServerDate: String? = null
    private var mFormatServerDate: String? = null

    fun getOriginalServerDate(): String? {
        LogUtils.logDebug(TAG, "getOriginalServerDate. date : $mOriginalServerDate")
        return mOriginalServerDate
    }

    fun getFormatServerDate(): String? {
        LogUtils.logDebug(TAG, "getFormatServerDate. date : $mFormatServerDate")
        return mFormatServerDate
    }

    fun setServerDate(serverDate: String?) {
        LogUtils.logDebug(TAG, "setServerDate. date : $serverDate")
        mOriginalServerDate = serverDate
        val tempDate = TimeFormatter.convertToPst(serverDate)
        if (mFormatServerDate != tempDate) {
            AccountManager.onDateChanged()
        }
        // The new value is stored only after the comparison, so the check always sees the previous
        // value.
        mFormatServerDate = tempDate
    }
}
