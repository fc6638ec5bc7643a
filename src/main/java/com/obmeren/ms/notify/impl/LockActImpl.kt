/*
 * Runs the base push checks and, only when they pass with an entity, loads today's lock content,
 * shows it as a notification on the main thread, then saves the push time.
 */
package com.obmeren.ms.notify.impl

import com.obmeren.ms.CTX
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.resp.PloyEntity
import com.obmeren.ms.notify.LockActResource
import com.obmeren.ms.notify.item.LockActPush
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.notify.model.Source
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.Logger

class LockActImpl : BaseImpl() {

    override suspend fun execute(source: Source, lastPushTime: Long): Pair<Boolean, PloyEntity?> {
        val result = super.execute(source, lastPushTime)
        // A failed base check is returned unchanged, so nothing is shown and no time is saved.
        if (!result.first) {
            return result
        }
        val item = result.second ?: return result
        LockActResource.checkResource()
        // Missing content returns false but still carries the entity.
        val content = LockActResource.getTodayShow() ?: run {
            Logger.debug("Lock Content null", "ScanNotifyPush")
            return Pair(false, item)
        }
        Logger.debug("Lock Content $content", "ScanNotifyPush")
        withContext(Dispatchers.Main) {
            // The tag records whether CacheControl allowed lock display at show time.
            val tag = if (CacheControl.isCanShowLockAct()) "LockAct_1" else "LockAct_0"
            val notification = LockActPush(CTX.getApplication(), content)
            notification.showNotification(pushType, true, channelId(item), item, tag)
        }
        // A null id is saved as 0.
        savePushTime(item.id ?: 0)
        return result
    }

    override val pushType: PushType
        get() = PushType.LockAct
}
