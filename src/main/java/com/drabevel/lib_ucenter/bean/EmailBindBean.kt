/*
 * Gson model whose "is_bind" flag defaults to false and is read through isBind.
 */
package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName

class EmailBindBean(@SerializedName("is_bind")
                    private var mIsBind: Boolean = false) {
    fun isBind(): Boolean {
        return mIsBind
    }
}
