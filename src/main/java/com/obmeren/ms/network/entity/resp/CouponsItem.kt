package com.obmeren.ms.network.entity.resp

import time.Clock2
import java.io.Serializable
import w6.c_2

data class CouponsItem(
    @field:c_2("id") val id: Int,
    @field:c_2("img_url") val imgUrl: String,
    @field:c_2("type") val type: Int,
    @field:c_2("title") val title: String,
    @field:c_2("code") val code: String,
    @field:c_2("expire_time") val expireTime: Long
) : Serializable {

    var updateLocalTime: Long = 0L

    fun isExpired(): Boolean {
        // Expiry is inclusive: a coupon counts as expired once the current time reaches
        // expireTime, not only after it.
        return Clock2.currentTime() >= expireTime
    }

    fun obtainUniqueKey(): String {
        return "${code}_${type}_$id"
    }
}
