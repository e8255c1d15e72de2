/*
 * Groups the access and iof values with acc_id; no field is nullable.
 */
package com.drabevel.lib_ucenter.bean

data class TokenBean(
    val access: Access,
    val iof: Iof,
    val acc_id: String
)
