package com.obmeren.ms.network.entity.resp

import w6.c_2

/**
 * startTime, endTime and isHang are mutable, yet the data-class equals and hashCode include them,
 * so changing one while the object is a hash key or set member loses it.
 */
data class PloyEntity(
    @c_2("id")
    val id: Int,
    @c_2("show_expire")
    val showExpire: Int,
    @c_2("push_type")
    val pushType: Int,
    @c_2("start_time")
    var startTime: Long,
    @c_2("end_time")
    var endTime: Long,
    @c_2("is_hang")
    var isHang: Int,
    @c_2("screen_status")
    val screenStatus: Int,
    @c_2("light_screen")
    val lightScreen: Int,
    @c_2("need_sound")
    val needSound: Int,
    @c_2("need_vibrate")
    val needVibrate: Int,
    @c_2("mask_return_key")
    val maskReturnKey: Int,
    @c_2("close_pop_window")
    val closePopWindow: Int,
    @c_2("use_ac")
    val useAc: Int,

    @c_2("effect_dayth")
    val effectDayth: Int,
    @c_2("hang_begin_dayth")
    val hangBeginDayth: Int,
    @c_2("hang_interval_dayth")
    val hangIntervalDayth: Int,

    @c_2("other_show_expire")
    val otherShowExpire: Int,
    @c_2("pre_load_ad")
    val preLoadAd: Int,
    @c_2("update_time")
    val updateTime: Int = 0
)
