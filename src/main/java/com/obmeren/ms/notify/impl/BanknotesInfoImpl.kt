/*
 * Shows a coin or banknote information notification once the shared eligibility checks in BaseImpl
 * pass. execute first runs the base gate chain, then fetches push data from
 * CurrencyInfoRepository, and returns false if either step yields nothing. On the main thread,
 * Glide loads the obverse image as a bitmap. On success that bitmap goes into a CurrencyPush; on
 * failure a fallback icon resource is decoded instead. Both paths show the notification on the
 * channel whose id comes from the plan, and the plan's push time is saved without waiting for
 * those callbacks.
 */
package com.obmeren.ms.notify.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.obmeren.ms.CTX
import com.obmeren.ms.network.entity.resp.PloyEntity
import com.obmeren.ms.notify.item.CurrencyPush
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.notify.model.Source
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BanknotesInfoImpl() : BaseImpl() {
    override suspend fun execute(source: Source, lastPushTime: Long): Pair<Boolean, PloyEntity?> {
        val result = super.execute(source, lastPushTime)
        if (!result.first) return result
        // A null plan is passed through unchanged, because the channel id and the saved push time
        // below both need it.
        result.second ?: return result

        val data = CurrencyInfoRepository.getPushData(2)
        // Without push data no notification is built, but the plan is still returned with false.
        if (data == null) return Pair(false, result.second)

        // Glide's into(target) has to be called on the main thread, and Glide checks this.
        withContext(Dispatchers.Main) {
            // Type 1 selects "Coin"; any other value gives "Banknote". The label is passed as
            // style to showNotification.
            val content = if (data.type == 1) "Coin"
            else "Banknote"
            val application = CTX.app
            Glide.with(application)
                .asBitmap()
                .load(data.obverseUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    // If the obverse image cannot be loaded, the notification still appears, using
                    // a bitmap decoded from getCurrencyIconResAlt for this data.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        val push = CurrencyPush(
                            CTX.ctx, data, BitmapFactory.decodeResource(
                                CTX.app.resources, CurrencyInfoRepository.getCurrencyIconResAlt(data),
                            )
                        )
                        push.showNotification(
                            pushType,
                            true, channelId(result.second!!), result.second!!, style = content
                        )
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val push = CurrencyPush(
                            CTX.ctx, data, resource
                        )
                        push.showNotification(
                            pushType,
                            true, channelId(result.second!!), result.second!!, style = content
                        )
                    }

                })
        }

        // result.second is non-null at this point, so the 0 fallback is not reached. The key
        // includes the plan id that BaseImpl.lastPushTime reads for the showExpire gate.
        savePushTime(result.second?.id ?: 0)
        return result
    }

    override val pushType: PushType
        get() = PushType.BANKNOTES_INFO

}
