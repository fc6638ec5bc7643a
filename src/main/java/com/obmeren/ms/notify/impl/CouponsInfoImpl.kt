/*
 * Sends a coupon notification for the first coupon the repository returns, after the checks in
 * BaseImpl pass. The image comes from the coupon type's bundled drawable rather than a downloaded
 * cover. The send time is then saved under the config's id.
 */
package com.obmeren.ms.notify.impl

import android.graphics.BitmapFactory
import com.obmeren.ms.CTX
import com.obmeren.ms.network.entity.resp.CouponsItem
import com.obmeren.ms.network.entity.resp.PloyEntity
import com.obmeren.ms.notify.item.CouponsInfoPush
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.notify.model.Source
import coupons.CouponsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CouponsInfoImpl : BaseImpl() {
    override val pushType: PushType
        get() = PushType.COUPONS_INFO

    override suspend fun execute(source: Source, lastPushTime: Long): Pair<Boolean, PloyEntity?> {
        // login false returns at once, and a null config returns (true, null) without pushing.
        val (login, config) = super.execute(source, lastPushTime)
        if (!login) return Pair(login, config)
        config ?: return Pair(login, config)
        val list = mutableListOf<CouponsItem>()
        // The repository fills the list in place, and only index 0 is used.
        CouponsRepository.getPushCouponsList(
            list,
            true,
            true
        )
        // No coupons reports false while keeping the config.
        if (list.isEmpty()) return Pair(false, config)
        val item = list[0]
        // Building and posting the notification runs on the main thread, and the returned push is
        // discarded.
        withContext(Dispatchers.Main) {
            val drawableRes = CouponsRepository.getTypeDrawable(item.type)
            val bitmap = BitmapFactory.decodeResource(CTX.context().resources, drawableRes)
            val push = CouponsInfoPush(CTX.application(), item, bitmap)
            push.showNotification(
                pushType,
                true,
                channelId(config),
                config,
                style = "Coupons"
            )
            push
        }
        // Saved only after a successful post, so early returns leave the last push time unchanged.
        savePushTime(id = config.id)
        return Pair(login, config)
    }
}
