/*
 * Loads into a Glide bitmap target and then shows the bitmap in the holder's iv_image, after the
 * view's ConstraintLayout dimension ratio has been set from the bitmap's width and height.
 */
package app.news.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R

class ImageRatioTarget(private val holder: BaseViewHolder) : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
    ) {
        val bit = resource
        // Match the image view's aspect ratio to the loaded bitmap
        val ratio = "${bit.width}:${bit.height}"
        val imageView = holder.getView<ImageView>(R.id.iv_image)
        // The cast requires iv_image to sit directly inside a ConstraintLayout; any other parent
        // throws ClassCastException here.
        val option = imageView.layoutParams as ConstraintLayout.LayoutParams
        // For example, a 1200x800 bitmap sets the ratio "1200:800", so the constrained side is
        // sized at 3:2.
        option.dimensionRatio = ratio
        // Reassigning the params makes the view request a new layout, so the new ratio takes
        // effect.
        imageView.layoutParams = option

        holder.setImageBitmap(
            R.id.iv_image,
            bit
        )
    }

    /**
     * The image view is not reset when the load is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
