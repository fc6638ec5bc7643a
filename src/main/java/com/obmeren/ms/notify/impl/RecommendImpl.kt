/*
 * Builds and shows the "recommend" notification once the inherited check in BaseImpl.execute
 * allows a push and supplies a PloyEntity config. Users who recently used a function or opened
 * currency detail get either a currency push or a default function push. Once both currency
 * features have been used, those two kinds alternate through a content type stored in MMKV. Other
 * users get a push that rotates through the EntranceConfig title keys, remembering the last shown
 * key in MMKV. Notifications are built on the main dispatcher, and the push time is saved last.
 */
package com.obmeren.ms.notify.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.resp.CurrencyItem
import com.obmeren.ms.network.entity.resp.PloyEntity
import com.obmeren.ms.notify.PushContentUtils
import com.obmeren.ms.notify.item.CommonPush
import com.obmeren.ms.notify.item.CurrencyPush
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.notify.model.Source
import com.obmeren.ms.repository.FunctionUseRepository
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoRepository
import com.tencent.mmkv.MMKV
import app.quavaro.EntranceConfig
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.Preferences
import resutil.getResourceName

class RecommendImpl : BaseImpl() {

    override suspend fun execute(
        source: Source,
        lastPushTime: Long,
    ): Pair<Boolean, PloyEntity?> {
        // The base result gates everything: a false flag or a null config is returned unchanged,
        // so no notification is shown and no push time is saved.
        val executeRst = super.execute(source, lastPushTime)
        if (!executeRst.first) {
            return executeRst
        }
        val config = executeRst.second ?: return executeRst
        val titles = EntranceConfig.getTitles()
        // The key order of the titles map is the rotation order used by both this branch and
        // showDefaultPush.
        val functionList = titles.keys.toList()

        if (FunctionUseRepository.isRecentlyUsed(null) || CacheControl.isEnterCurrencyDetail()) {
            //曾经使用了钱币和纸币功能
            if (CacheControl.isUsedGalriToFunc() && CacheControl.isUsedScanBanknotesFunc()) {
                // A missing key or a failed read both yield 1, which leads to trying the currency
                // push first.
                val pushContentType = try {
                    MMKV.defaultMMKV().decodeInt("key_push_recommend_show_content_type", 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                    1
                }
                //如果上次显示类型是默认类型，这次要显示明星货币类型
                if (pushContentType == 1) {
                    // A null result falls back to the default push and stores type 1, so the next
                    // run tries the currency push again.
                    val currencyItem = CurrencyInfoRepository.getPushData(2)
                    if (currencyItem == null) {
                        showDefaultPush(config)
                        CacheControl.couponsTypeList
                        CacheControl.setPushRecommendShowContentType(1)
                    } else {
                        showCurrencyPush(config, currencyItem)
                        // Storing 2 sends the next run to the default push, which then stores 1
                        // again, so the two kinds alternate.
                        CacheControl.setPushRecommendShowContentType(2)
                    }
                } else {
                    showDefaultPush(config)
                    CacheControl.couponsTypeList
                    CacheControl.setPushRecommendShowContentType(1)
                }
            } else {
                showDefaultPush(config)
            }
        } else {
            // An empty string, from a missing value or a failed read, is not a key, so indexOf
            // gives -1 and rotation starts at the first key.
            val lastFunction = try {
                (Preferences.mmkvInstance ?: MMKV.defaultMMKV()).decodeString(
                    "dealRecommend_function"
                ) ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // Takes the key after the last shown one and wraps around: with 4 keys, a last key at
            // index 2 gives index 3, and index 3 gives 0.
            var data = functionList[(functionList.indexOf(lastFunction) + 1) % functionList.size]
            // The percentage shown in the text is in the range 85..94.
            val number = Random().nextInt(10) + 85
            var currentFunction = titles[data] ?: ""
            var contentPair = PushContentUtils.getPushContent24(currentFunction)
            var count = contentPair.second
            var resId = contentPair.first
            // Count 1 means the string takes only the function title. Otherwise it takes two
            // arguments, and App_Push24_1 expects the title first and the percentage second.
            val content = when (count) {
                1 -> {
                    CTX.app.getString(resId, currentFunction)
                }

                else -> {
                    if (resId.getResourceName() == R.string.App_Push24_1.getResourceName()) {
                        CTX.app.getString(resId, currentFunction, "$number%")
                    } else {
                        CTX.app.getString(resId, number.toString(), currentFunction)
                    }
                }
            }
            val title = CTX.app.getString(R.string.App_Push25)
            // A key without an icon entry falls back to ic_logo.
            val icon = EntranceConfig.iconResIds[data]
            withContext(Dispatchers.Main) {
                val push = CommonPush(
                    CTX.appContext,
                    icon ?: R.drawable.ic_logo,
                    currentFunction,
                    content,
                    title,
                    data
                )
                // The config is non-null here, because the method returned earlier when it was
                // null.
                push.showNotification(pushType, true, channelId(config!!), config)
                push
            }
            // Saving the key lets the next run advance to the following function. A failed write
            // only logs the error, so the same key may be shown again.
            try {
                (Preferences.mmkvInstance ?: MMKV.defaultMMKV()).encode(
                    "dealRecommend_function",
                    data
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This runs after either branch and uses 0 when the config has no id.
        savePushTime(executeRst.second?.id ?: 0)
        return executeRst
    }

    override val pushType: PushType
        get() = PushType.Recommend


    /**
     * 显示推送通知
     */
    private suspend fun showCurrencyPush(config: PloyEntity?, currencyItem: CurrencyItem) {
        withContext(Dispatchers.Main) {
            // Type 1 is shown with the "Coin" style and every other type with "Banknote".
            val style = if (currencyItem.type == 1) "Coin" else "Banknote"
            // Both callbacks post the same CurrencyPush. A failed load uses the local icon
            // resource for the item instead of the downloaded obverse image.
            val target = object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    val bitmap = BitmapFactory.decodeResource(
                        CTX.app.resources,
                        CurrencyInfoRepository.getCurrencyIconRes(currencyItem)
                    )
                    val push = CurrencyPush(
                        CTX.appContext,
                        currencyItem,
                        bitmap
                    )
                    push.showNotification(pushType, true, channelId(config!!), config, style = style)
                }

                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val push = CurrencyPush(
                        CTX.appContext,
                        currencyItem,
                        bitmap
                    )
                    push.showNotification(pushType, true, channelId(config!!), config, style = style)
                }
            }
            // Glide loads asynchronously, so the block returns at once and the notification
            // appears later from a target callback; the target is set from the main dispatcher.
            Glide.with(CTX.app)
                .asBitmap()
                .load(currencyItem.obverseUrl)
                .into(target)
            target
        }
    }


    /**
     * 显示推送通知
     */
    private suspend fun showDefaultPush(config: PloyEntity?) {
        val titles = EntranceConfig.getTitles()
        val functionList = titles.keys.toList()
        var recentFunction = FunctionUseRepository.getLatestFunctionName()

        // 如果刚刚进入币币识别 ，则递推币币识别之后的功能
        if (recentFunction.isEmpty() && CacheControl.isEnterCurrencyDetail()) {
            // Treats "entranceDocument" as the latest function, so the recommendation starts from
            // the key after it.
            recentFunction = "entranceDocument"
        }
        val lastFunction = recentFunction
        // Uses the same wrap-around rotation as execute; an unknown or empty latest name gives the
        // first key.
        val data = functionList[(functionList.indexOf(lastFunction) + 1) % functionList.size]
        // The recommended key is recorded as a function use through FunctionUseRepository.
        FunctionUseRepository.recordFunctionUse(data)
        val title = titles[data] ?: ""
        // The body text uses the previous function's title, while the notification title belongs
        // to the recommended key.
        var currentFunction = titles[lastFunction] ?: ""
        val pair = PushContentUtils.getPushContent26()
        var count = pair.second as Int
        var resId = pair.first
        // Count 0 means the chosen string takes no format argument.
        val content = when (count) {
            0 -> {
                CTX.app.getString(resId)
            }

            else -> {
                CTX.app.getString(resId, currentFunction)
            }
        }
        val subTitle = CTX.app.getString(R.string.App_Push25)
        val icon = EntranceConfig.iconResIds[data]
        withContext(Dispatchers.Main) {
            val push = CommonPush(
                CTX.appContext,
                icon ?: R.drawable.ic_logo,
                title,
                content,
                subTitle,
                data
            )
            push.showNotification(pushType, true, channelId(config!!), config)
            push
        }
    }

}
