/*
 * Glide target that, once a bitmap loads, sets the ImageView's ConstraintLayout dimension ratio to
 * the bitmap's width and height, then shows the bitmap.
 */
package com.obmeren.ms.ui.news

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import databinding.LayoutNewsImageBinding

class ImageRatioTarget(
    private val binding: LayoutNewsImageBinding
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val imgWidth = resource.width
        val imgHeight = resource.height
        // A 1200x800 bitmap gives "1200:800", so the view's constrained side follows the image's
        // proportions.
        val ratio = "$imgWidth:$imgHeight"
        val imageView = binding.ivImage
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = ratio
        // The params are assigned back so the view lays out with the new ratio.
        imageView.layoutParams = params
        imageView.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

}
