/*
 * Records the user's choice about push notices in the default MMKV store, logs
 * CacheControl.isNoticeCanPush(), and then moves the activity on to language selection.
 */
package com.obmeren.ms.ui.guide

import app.util2.Logger
import com.obmeren.ms.cache.CacheControl
import com.tencent.mmkv.MMKV
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class NoticePushToggle(val activity: NoticeConfirmActivity) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(canNotice: Boolean) {
        // A failed write is only printed, so navigation still happens even when storage throws.
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.encode("key_notice_can_push", canNotice)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger.report("canNotice == ${CacheControl.isNoticeCanPush()}")
        activity.navigateToLangSelect()
    }

}
