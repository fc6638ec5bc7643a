/*
 * A Glide bitmap transformation whose output, cache key, equality and hash depend only on radius,
 * so equal radii share cached results.
 */
package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Glide transformation that centre-crops the image and rounds its corners by the radius in px. */
class RoundedCornerTransform(private val radius: Float) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Cropping first makes the bitmap exactly outWidth by outHeight, so the rounding falls on
        // the visible corners.
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(pool, cropped, radius, radius, radius, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The class name followed by the radius, for example 8f giving text ending in 8.0, keeps
        // each radius's cache entries apart.
        messageDigest.update(("transform.RoundedCornerTransform" + radius).toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is RoundedCornerTransform && other.radius == radius

    override fun hashCode(): Int = ("transform.RoundedCornerTransform" + radius).hashCode()
}
