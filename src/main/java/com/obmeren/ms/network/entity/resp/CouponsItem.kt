package com.obmeren.ms.network.entity.resp

import time.Clock2
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CouponsItem(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("img_url") val imgUrl: String,
    @field:SerializedName("type") val type: Int,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("code") val code: String,
    @field:SerializedName("expire_time") val expireTime: Long
) : Serializable {

    var updateLocalTime: Long = 0L

    fun isExpired(): Boolean {
        // Expiry is inclusive: a coupon counts as expired once the current time, in seconds as
        // the backend's expire_time, reaches expireTime, not only after it.
        return Clock2.currentTime() / 1000 >= expireTime
    }

    fun obtainUniqueKey(): String {
        return "${code}_${type}_$id"
    }
}
