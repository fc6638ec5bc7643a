/*
 * Picks and posts the wake-up notification once the base class has approved a push. It chooses one
 * of three kinds: a currency card, a function reminder, or a days-since-install message. The
 * choice depends on whether a function was used recently or the currency detail page was entered.
 * Shared CacheControl flags choose the currency source, and pushWakeupShowContentType makes
 * currency and reminder pushes take turns. All UI work runs on the main dispatcher, and the push
 * time is saved after any notification path.
 */
package com.obmeren.ms.notify.impl

import app.quavaro.EntranceConfig
import app.util2.DateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.ScanApp
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.resp.CurrencyItem
import com.obmeren.ms.network.entity.resp.PloyEntity
import com.obmeren.ms.notify.PushContentUtils
import com.obmeren.ms.notify.item.BaseNotification
import com.obmeren.ms.notify.item.CommonPush
import com.obmeren.ms.notify.item.CurrencyPush
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.notify.model.Source
import com.obmeren.ms.repository.FunctionUseRepository
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoRepository
import time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable

class WakeupImpl : BaseImpl() {

    override val pushType: PushType
        get() = PushType.WakeUp

    /**
     * Every path returns the base result unchanged, so callers see the base class verdict even
     * when a notification is posted here.
     */
    override suspend fun execute(source: Source, lastPushTime: Long): Pair<Boolean, PloyEntity?> {
        val result = super.execute(source, lastPushTime)
        if (result.first.not()) {
            return result
        }
        // A true verdict with a null policy returns without notifying or calling savePushTime.
        val poly = result.second ?: return result
        if (FunctionUseRepository.isRecentlyUsed("entranceCreateCard") || CacheControl.isEnterCurrencyDetail) {
            // When isUsedGalriToFunc is set, it takes precedence over isUsedScanBanknotesFunc, so
            // at most one currency source is used per call.
            if (CacheControl.isUsedGalriToFunc) {
                // The type alternates: 2 after a currency push from getPushData(1), and 0 after a
                // default push. With data always present, calls go currency, default, currency.
                // With no data, every call is default.
                if (CacheControl.pushWakeupShowContentType != 2) {
                    val item = CurrencyInfoRepository.getPushData(1)
                    if (item != null) {
                        showCurrencyPush(poly, item)
                        // The type is set once showCurrencyPush returns. That happens after the
                        // Glide request starts, not when the image arrives, because Glide's into()
                        // loads asynchronously.
                        CacheControl.pushWakeupShowContentType = 2
                    } else {
                        showDefaultPush(poly)
                        CacheControl.pushWakeupShowContentType = 0
                    }
                } else {
                    showDefaultPush(poly)
                    CacheControl.pushWakeupShowContentType = 0
                }
            } else if (CacheControl.isUsedScanBanknotesFunc) {
                // Same alternation as above, but it uses source 2 and marker value 1.
                if (CacheControl.pushWakeupShowContentType != 1) {
                    val item = CurrencyInfoRepository.getPushData(2)
                    if (item != null) {
                        showCurrencyPush(poly, item)
                        CacheControl.pushWakeupShowContentType = 1
                    } else {
                        showDefaultPush(poly)
                        CacheControl.pushWakeupShowContentType = 0
                    }
                } else {
                    showDefaultPush(poly)
                    CacheControl.pushWakeupShowContentType = 0
                }
            } else {
                // Neither flag is set, so a default push is shown and pushWakeupShowContentType is
                // left as it was.
                showDefaultPush(poly)
            }
        } else {
            val now = Clock.now()
            // Adding one counts the install day as day 1. If getDaysBetween gives 0 on the install
            // day, the content shows 1.
            val days = DateUtils.getDaysBetween(now, (CTX.app as ScanApp).installTime) + 1
            val title = CTX.app.getString(R.string.App_Push21)
            // getPushContent19().first is a string resource ID, formatted here with the day count
            // as its single argument.
            val content = CTX.app.getString(PushContentUtils.getPushContent19().first, days.toString())
            val smallText = CTX.app.getString(R.string.App_Push2)
            //将CTX.app.getDrawable(R.drawable.ic_logo)转成bitmap
            val drawable = CTX.app.getDrawable(R.drawable.ic_logo)
            var bitmap: Bitmap? = null
            if (drawable != null) {
                bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
            withContext(Dispatchers.Main) {
                // An empty final argument is passed here, whereas showDefaultPush passes the
                // chosen function name.
                CommonPush(CTX.application, R.drawable.ic_logo, title, content, smallText, "").showNotification(
                    pushType, true, channelId(poly), poly,
                )
            }
        }
        // The time is recorded before returning, whichever of the branches above ran.
        savePushTime(poly.id)
        return result
    }

    /**
     * Builds a reminder for the most recently used function and shows it with the app logo.
     */
    private suspend fun showDefaultPush(poly: PloyEntity) {
        var function = FunctionUseRepository.getLatestFunctionName()
        // "entranceCoin" is used only when no latest function exists and the currency detail page
        // was entered. Otherwise an empty name is kept.
        if (function.isEmpty() && CacheControl.isEnterCurrencyDetail) {
            function = "entranceCoin"
        }
        // A name absent from EntranceConfig titles gives an empty title, which still goes into
        // getPushContent22.
        val title = EntranceConfig.getTitles()[function] ?: ""
        val content = CTX.app.getString(PushContentUtils.getPushContent22(title).first)
        val smallText = CTX.app.getString(R.string.App_Push23)
        // The icon may be null when the function has no entry in iconResIds.
        val icon = EntranceConfig.iconResIds[function]
        var bitmap: Bitmap? = null
        if (icon != null) {
            val drawable = CTX.app.getDrawable(icon)
            if (drawable != null) {
                bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
        }
        withContext(Dispatchers.Main) {
            CommonPush(CTX.application, R.drawable.ic_logo, title, content, smallText, function).showNotification(
                pushType, true, channelId(poly), poly,
            )
        }
    }

    /**
     * Loads the currency's obverse image through Glide on the main thread. The notification is
     * posted from the load callback, so it appears only after loading succeeds or fails.
     */
    private suspend fun showCurrencyPush(poly: PloyEntity, currencyItem: CurrencyItem) {
        withContext(Dispatchers.Main) {
            // Only type 1 gives the "Coin" style, and every other type is shown as "Banknote".
            val isCoin = currencyItem.type == 1
            Glide.with(CTX.app)
                .asBitmap()
                .load(currencyItem.obverseUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        CurrencyPush(CTX.application, currencyItem, resource).showNotification(
                            pushType, true, channelId(poly), poly, style = if (isCoin) "Coin" else "Banknote"
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    // On failure, the bundled image from getCurrencyIconResAlt is decoded instead,
                    // so a currency push is still posted with the same style.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // fall back to the bundled currency image when the remote one can't be loaded
                        val currencyIcon =
                            CurrencyInfoRepository.getCurrencyIconResAlt(currencyItem)
                        CurrencyPush(
                                CTX.application,
                                currencyItem,
                                BitmapFactory.decodeResource(CTX.app.resources, currencyIcon)
                            ).showNotification(
                            pushType, true, channelId(poly), poly, style = if (isCoin) "Coin" else "Banknote"
                        )
                    }
                })
        }
    }
}
