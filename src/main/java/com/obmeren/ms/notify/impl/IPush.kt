/*
 * Contract for one kind of push: its timing rules, the config lookup, execution, and the saved
 * push and click times.
 */
package com.obmeren.ms.notify.impl

import com.obmeren.ms.network.entity.resp.PloyEntity
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.notify.model.Source

interface IPush {
    /**
     * Implementations in this package return a fixed constant from a getter.
     */
    val pushType: PushType

    // 最小静默时长
    fun minMarginDuration(): Long

    // 是否固定时间点配置
    fun isLocalSetTime(): Boolean

    // 执行推送
    suspend fun execute(source: Source, lastPushTime: Long): Pair<Boolean, PloyEntity?>

    // 获取配置信息
    fun getPloy(source: Source): PloyEntity?

    // 设置最后一次推送时长
    fun savePushTime(id: Int)

    // 获取最后一次推送时长
    fun lastPushTime(id: Int): Long

    // 设置最后一次推送点击时长
    fun savePushClickTime()

    // 获取最后一次推送点击时长
    fun lastPushClickTime(): Long

    fun clearWait10()
}
