package com.drabevel.module_me.bean

/**
 * Bundles a Consumer, a product_id and a nested SweepstakeBean into one record.
 */
data class SweepstakesPrizeBean(
    val consumer: Consumer,
    val product_id: Int,
    val sweepstakesInfo: SweepstakeBean
)
