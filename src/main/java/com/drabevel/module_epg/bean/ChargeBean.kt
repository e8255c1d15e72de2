/*
 * Holds charge data from JSON: free_episode as a double, plus free_level, product_id and
 * vip_product_id as nullable strings. Equality, hashing and toString cover all four.
 */
package com.drabevel.module_epg.bean

class ChargeBean {
    private var free_episode = 0.0
    private var free_level: String? = null
    private var product_id: String? = null
    private var vip_product_id: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChargeBean) return false

        if (free_episode.compareTo(other.free_episode) != 0) return false
        if (free_level != other.free_level) return false
        if (product_id != other.product_id) return false
        if (vip_product_id != other.vip_product_id) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from free_episode's Double hash, then folds in the three strings with
        // multiplier 31, with null counting as 0.
        var result = free_episode.hashCode()
        result = 31 * result + (free_level?.hashCode() ?: 0)
        result = 31 * result + (product_id?.hashCode() ?: 0)
        result = 31 * result + (vip_product_id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChargeBean(free_episode=$free_episode, free_level=$free_level, product_id=$product_id, vip_product_id=$vip_product_id)"
    }


}
