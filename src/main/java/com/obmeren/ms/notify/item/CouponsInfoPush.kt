/*
 * A coupon push that shows the coupon's title and a preloaded bitmap in each of four layout
 * variants. It stores the whole CouponsItem as JSON in the extras and gives no target activity.
 */
package com.obmeren.ms.notify.item

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.RemoteViews
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.entity.resp.CouponsItem
import app.ads.GsonHolder

class CouponsInfoPush(
    val context: Context,
    private val couponsItem: CouponsItem,
    val bitmap: Bitmap
) : BaseNotification(context) {

    /**
     * Every layout used here must contain tv_name and iv_currency_img, because the same two
     * setters run for all variants.
     */
    private fun setData(remoteViews: RemoteViews) {
        remoteViews.setTextViewText(R.id.tv_name, couponsItem.title)
        // The same bitmap is stored in every RemoteViews built, so up to three copies are
        // parcelled with one notification; the bitmap's size therefore adds directly to the
        // notification payload.
        remoteViews.setImageViewBitmap(R.id.iv_currency_img, bitmap)
    }

    override fun getHeadRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_coupons_info_head)
        setData(remoteViews)
        return remoteViews
    }

    override fun getNorRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_coupons_info_normal)
        setData(remoteViews)
        return remoteViews
    }

    override fun get64RemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_coupons_info_64)
        setData(remoteViews)
        return remoteViews
    }

    override fun get31NorRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_coupons_info_normal_31)
        setData(remoteViews)
        return remoteViews
    }

    override fun getExDataBundle(): Bundle {
        val exData = Bundle()
        // The bitmap is not in the extras; only the serialized item is, so a receiver rebuilds the
        // data from the JSON alone.
        exData.putString("KEY_PUSH_CONTENT", GsonHolder.getGson().toJson(couponsItem))
        return exData
    }

    override fun getActivityClass(): Class<out Activity>? {
        return null
    }

}
