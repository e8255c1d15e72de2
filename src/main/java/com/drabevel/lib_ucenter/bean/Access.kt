/*
 * Holds a token, a refresh string and an expiry time; only the token and the refresh string are
 * readable.
 */
package com.drabevel.lib_ucenter.bean

data class Access(
        private val expire_time: Long,
        private val refresh: String,
        private val token: String
){
    fun getToken(): String{
        return token
    }
    fun getRefresh(): String{
        return refresh
    }
}
