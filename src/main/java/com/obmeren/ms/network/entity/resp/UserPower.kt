package com.obmeren.ms.network.entity.resp

import json.JsonKey

/**
 * JSON keys differ from property names, so each field is mapped with JsonKey.
 */
data class UserPower(
    @JsonKey("subscription_status")
    val status: Int,
    @JsonKey("is_vip")
    val isVip: Int,
    @JsonKey("vip_expire_time")
    val expireTime: Long,
    @JsonKey("vip_left_second")
    val leftSecond: Long,
    @JsonKey("life_time_flag")
    val lifeTimeFlag: Int,
    @JsonKey("item_id")
    val itemId: String?,
    @JsonKey("coin_scan_count")
    var coinScanCount: Int,
    @JsonKey("coin_scan_daily_limit")
    var coinScanDailyLimit: Int,
    @JsonKey("paper_scan_count")
    var paperScanCount: Int,
    @JsonKey("paper_scan_daily_limit")
    var paperScanDailyLimit: Int
)
