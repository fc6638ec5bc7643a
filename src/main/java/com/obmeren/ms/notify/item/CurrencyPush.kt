/*
 * A currency push that fills the item's name, issuer and year, plus a preloaded image, into each
 * of four layout variants. The whole CurrencyItem goes into the extras as JSON, and no target
 * activity is given.
 */
package com.obmeren.ms.notify.item

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.RemoteViews
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.entity.resp.CurrencyItem
import app.ads.GsonHolder

class CurrencyPush(
    val context: Context,
    val currencyItem: CurrencyItem,
    val bitmap: Bitmap
) : BaseNotification(context) {

    /**
     * The four view ids set here must exist in every currency layout, because each getter calls
     * this same method on its own layout.
     */
    private fun setData(remoteViews: RemoteViews) {
        remoteViews.setTextViewText(R.id.tv_name, currencyItem.name)
        remoteViews.setTextViewText(R.id.tv_issuer, currencyItem.issuer)
        remoteViews.setTextViewText(R.id.tv_year, currencyItem.year)
        // The bitmap is attached to each RemoteViews separately, so on API 31+ the head view and
        // the second view both carry it, and the normal view also gets its own copy.
        remoteViews.setImageViewBitmap(R.id.iv_currency_img, bitmap)
    }

    override fun getHeadRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_currency_head)
        setData(remoteViews)
        return remoteViews
    }

    override fun getNorRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_currency_normal)
        setData(remoteViews)
        return remoteViews
    }

    override fun get64RemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_currency_64)
        setData(remoteViews)
        return remoteViews
    }

    override fun get31NorRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_currency_normal_31)
        setData(remoteViews)
        return remoteViews
    }

    override fun getExDataBundle(): Bundle {
        val exData = Bundle()
        // The full item is serialized rather than single fields, so fields added to CurrencyItem
        // later also flow into the extras.
        exData.putString("KEY_PUSH_CONTENT", GsonHolder.getGson().toJson(currencyItem))
        return exData
    }

    override fun getActivityClass(): Class<out Activity>? {
        return null
    }

}
