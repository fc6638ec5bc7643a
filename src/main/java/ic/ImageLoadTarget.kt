/*
 * Receives the cover bitmap from Glide and posts an object built from the binding and the bitmap
 * to ivCover. It therefore runs on the view's thread after its pending work.
 */
package ic

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.camera.camera2.interop.g_2
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.binding.DialogFoodsDetailsBinding

class ImageLoadTarget(private val binding: DialogFoodsDetailsBinding) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        binding.ivCover.post(g_2(18, binding, resource))
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit

}
