package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

/**
 * JSON keys differ from property names, so each field is mapped with SerializedName.
 */
data class UserPower(
    @SerializedName("subscription_status")
    val status: Int,
    @SerializedName("is_vip")
    val isVip: Int,
    @SerializedName("vip_expire_time")
    val expireTime: Long,
    @SerializedName("vip_left_second")
    val leftSecond: Long,
    @SerializedName("life_time_flag")
    val lifeTimeFlag: Int,
    @SerializedName("item_id")
    val itemId: String?,
    @SerializedName("coin_scan_count")
    var coinScanCount: Int,
    @SerializedName("coin_scan_daily_limit")
    var coinScanDailyLimit: Int,
    @SerializedName("paper_scan_count")
    var paperScanCount: Int,
    @SerializedName("paper_scan_daily_limit")
    var paperScanDailyLimit: Int
)
