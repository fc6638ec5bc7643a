/*
 * Holds one parsed server response record; Gson reads each property from the JSON key named in its
 * @SerializedName annotation, so renaming a property is harmless but editing an annotation string
 * changes the key read.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

/**
 * Only startTime, endTime and isHang are var and can be changed after parsing; updateTime is 0
 * when omitted in a Kotlin constructor call.
 */
data class PloyEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("show_expire")
    val showExpire: Int,
    @SerializedName("push_type")
    val pushType: Int,
    @SerializedName("start_time")
    var startTime: Long,
    @SerializedName("end_time")
    var endTime: Long,
    @SerializedName("is_hang")
    var isHang: Int,
    @SerializedName("screen_status")
    val screenStatus: Int,
    @SerializedName("light_screen")
    val lightScreen: Int,
    @SerializedName("need_sound")
    val needSound: Int,
    @SerializedName("need_vibrate")
    val needVibrate: Int,
    @SerializedName("mask_return_key")
    val maskReturnKey: Int,
    @SerializedName("close_pop_window")
    val closePopWindow: Int,
    @SerializedName("use_ac")
    val useAc: Int,

    @SerializedName("effect_dayth")
    val effectDayth: Int,
    @SerializedName("hang_begin_dayth")
    val hangBeginDayth: Int,
    @SerializedName("hang_interval_dayth")
    val hangIntervalDayth: Int,

    @SerializedName("other_show_expire")
    val otherShowExpire: Int,
    @SerializedName("pre_load_ad")
    val preLoadAd: Int,
    @SerializedName("update_time")
    val updateTime: Int = 0
)
