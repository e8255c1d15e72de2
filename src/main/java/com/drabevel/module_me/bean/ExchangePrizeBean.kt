package com.drabevel.module_me.bean

/**
 *ExchangePrize
 */
data class ExchangePrizeBean(
    val consumer: Consumer,
    val exchangeBean: ExchangeBean
)
