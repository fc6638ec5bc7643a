/*
 * Loads a coupon type's cover image as a bitmap with Glide and posts a coupon notification with
 * it. The class is a function taking a TypeItem, so it can be passed wherever such a callback is
 * expected, and each call starts its own load. Both outcomes build the same notification with the
 * same push type, channel, config and style. A missing style becomes "Normal".
 */
package com.obmeren.ms.notify.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.network.entity.resp.CouponsItem
import com.obmeren.ms.network.entity.resp.PloyEntity
import com.obmeren.ms.network.entity.resp.TypeItem
import com.obmeren.ms.notify.item.CouponsInfoPush
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class CouponCoverLoader(
    private val couponsItem: CouponsItem,
    private val impl: CouponsInfoImpl,
    private val config: PloyEntity?,
    private val style: String?,
) : (TypeItem) -> Unit {
    override fun invoke(it: TypeItem) {
        val context = CTX.context()
        Glide.with(context).asBitmap()
            .load(it.coverUrl)
            .into(object : SimpleTarget<Bitmap>() {
                // A failed load still posts the notification, using the bundled coupon drawable as
                // the image.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    val bitmap =
                        BitmapFactory.decodeResource(CTX.context().resources, R.drawable.coupons_amazon)
                    // config must be non-null by the time Glide calls back; the !! throws inside
                    // the callback otherwise.
                    CouponsInfoPush(CTX.application(), couponsItem, bitmap).showNotification(
                        impl.pushType,
                        true,
                        impl.channelId(config!!),
                        config,
                        style = style ?: "Normal"
                    )
                }

                // The transition is ignored, so the loaded bitmap is used exactly as delivered.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    CouponsInfoPush(CTX.application(), couponsItem, resource).showNotification(
                        impl.pushType,
                        true,
                        impl.channelId(config!!),
                        config,
                        style = style ?: "Normal"
                    )
                }
            })
    }
}
