/*
 * A Glide bitmap target that posts a coupon notification once the image loads, or with a bundled
 * drawable if loading fails. It does the same work as the anonymous target in CouponCoverLoader,
 * as a named class that callers pass to into() themselves. Style falls back to "Normal".
 */
package com.obmeren.ms.notify.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.network.entity.resp.CouponsItem
import com.obmeren.ms.network.entity.resp.PloyEntity
import com.obmeren.ms.notify.item.CouponsInfoPush
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class CouponCoverTarget(
    private val couponsItem: CouponsItem,
    private val impl: CouponsInfoImpl,
    private val config: PloyEntity?,
    private val style: String?,
) : SimpleTarget<Bitmap>() {

    /**
     * Calls super first and then posts anyway, so a broken cover URL never suppresses the
     * notification.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        val bitmap = BitmapFactory.decodeResource(CTX.context().resources, R.drawable.coupons_amazon)
        // config is dereferenced with !!, so it must be non-null before the callback runs.
        CouponsInfoPush(CTX.application(), couponsItem, bitmap).showNotification(
            impl.pushType,
            true,
            impl.channelId(config!!),
            config,
            style = style ?: "Normal"
        )
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        CouponsInfoPush(CTX.application(), couponsItem, resource).showNotification(
            impl.pushType,
            true,
            impl.channelId(config!!),
            config,
            style = style ?: "Normal"
        )
    }
}
