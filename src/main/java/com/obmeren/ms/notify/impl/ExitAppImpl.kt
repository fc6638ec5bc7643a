/*
 * Posts an exit-app notification on a low-importance channel named after the push type. execute
 * skips BaseImpl's checks, needs no config, saves no push time and always returns (true, null).
 */
package com.obmeren.ms.notify.impl

import android.app.NotificationManager
import android.os.Build
import com.obmeren.ms.CTX
import com.obmeren.ms.network.entity.resp.PloyEntity
import com.obmeren.ms.notify.NotificationUtils
import com.obmeren.ms.notify.item.ExitAppPush
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.notify.model.Source
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExitAppImpl : BaseImpl() {
    override val pushType: PushType
        get() = PushType.ExitApp

    override suspend fun execute(source: Source, lastPushTime: Long): Pair<Boolean, PloyEntity?> {
        // Channels exist only from API 26. The function name serves as both channel id and name,
        // and the same id is passed to showNotification below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.createNotificationChannel(
                CTX.application(),
                pushType.functionName,
                pushType.functionName,
                NotificationManager.IMPORTANCE_LOW,
                false,
                false,
                false,
                false
            )
        }
        // The notification is built on the main thread, and the push object is returned from the
        // block only to be dropped.
        withContext(Dispatchers.Main) {
            val push = ExitAppPush(CTX.application())
            push.showNotification(
                pushType,
                true,
                pushType.functionName,
                null
            )
            push
        }
        return Pair(true, null)
    }
}
