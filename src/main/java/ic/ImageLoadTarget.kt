package ic

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.camera.camera2.interop.g_2
import n0.c_2
import o0.d_2
import app.binding.DialogFoodsDetailsBinding

class ImageLoadTarget(private val binding: DialogFoodsDetailsBinding) : c_2<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: d_2<in Bitmap?>?) {
        // Applied through a post on ivCover, so the views are updated from that view's message
        // queue.
        binding.ivCover.post(g_2(18, binding, resource))
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit

}
