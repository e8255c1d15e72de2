package com.drabevel.module_me.bean

import com.google.gson.annotations.SerializedName

/**
 * @description: 支付方式
 */
data class PayChannelBean(
    var method:String?=null,
    @SerializedName("card_type")
    val cardType:String?=null,
    @SerializedName("card_id")
    val cardId:String?=null
)
