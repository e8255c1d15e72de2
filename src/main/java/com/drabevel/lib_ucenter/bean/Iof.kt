/*
 * Holds a token, a refresh string and an expiry time; only the token is readable.
 */
package com.drabevel.lib_ucenter.bean

data class Iof(
        private val expire_time: Long,
        private val refresh: String,
        private val token: String
) {


    fun getToken(): String {
        return token
    }
}
