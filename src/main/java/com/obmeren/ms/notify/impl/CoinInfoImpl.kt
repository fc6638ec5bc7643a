/*
 * Shows a coin-info push notification once the checks in super.execute pass and return a config.
 * It fetches one currency item from CurrencyInfoRepository and loads its obverse image with Glide
 * on the main thread. It then shows a CurrencyPush with the loaded bitmap, or with a bundled icon
 * if loading fails. The push time is saved whatever the image outcome.
 */
package com.obmeren.ms.notify.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.obmeren.ms.CTX
import com.obmeren.ms.network.entity.resp.CurrencyItem
import com.obmeren.ms.network.entity.resp.PloyEntity
import com.obmeren.ms.notify.item.CurrencyPush
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.notify.model.Source
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bumptech.glide.request.target.SimpleTarget

class CoinInfoImpl : BaseImpl() {

    override val pushType: PushType
        get() = PushType.COIN_INFO

    override suspend fun execute(source: Source, lastPushTime: Long): Pair<Boolean, PloyEntity?> {
        val basePair = super.execute(source, lastPushTime)
        // If the base checks decline or give no config, the base result is returned unchanged and
        // no push time is saved.
        if (!basePair.first) return basePair
        val config = (basePair.second ?: return basePair)
        val repository = CurrencyInfoRepository
        // With no currency data the result is (false, config), so nothing is shown or saved.
        val currencyItem: CurrencyItem = (repository.getPushData(1) ?: return Pair(false, config))
        // Glide's into() must be called on the main thread.
        withContext(Dispatchers.Main) {
            // A type of 1 gives "Coin"; any other value gives "Banknote".
            val style = if (currencyItem.type == 1) {
                "Coin"
            } else {
                "Banknote"
            }
            Glide.with(CTX.AppContextHolder.application()).asBitmap().load(currencyItem.obverseUrl).into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // On a failed load the notification is still shown, using the bundled icon
                    // resource.
                    CurrencyPush(CTX.AppContextHolder.appContext(), currencyItem, BitmapFactory.decodeResource(CTX.AppContextHolder.application().resources, CurrencyInfoRepository.getCurrencyIconResAlt(currencyItem))).showNotification(pushType, true, channelId(config), config, style = style)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    CurrencyPush(CTX.AppContextHolder.appContext(), currencyItem, resource).showNotification(pushType, true, channelId(config), config, style = style)
                }
            })
        }

        // The id falls back to 0 if it is null.
        savePushTime(basePair.second?.id ?: 0)
        return basePair
    }
}
