/*
 * Blurs a copy of each bitmap that Glide delivers and shows the result in the result screen's
 * ivOriginImg view. Two RenderScript allocations wrap the loaded bitmap and its copy: the
 * intrinsic blur reads the first and writes the second. The output is then copied back into the
 * copy, and the RenderScript context is destroyed before the image is set.
 */
package app.galrito

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import app.binding.GalriToResultBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BlurredImageTarget(private val activity: GalriToResultActivity, private val binding: GalriToResultBinding) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

        val blurBitmap = Bitmap.createBitmap(resource)

        val renderScript = RenderScript.create(activity)

        val allocationIn = Allocation.createFromBitmap(renderScript, resource)

        val allocationOut = Allocation.createFromBitmap(renderScript, blurBitmap)

        ScriptIntrinsicBlur.create(renderScript, allocationIn.element).apply {
            // 25 is the largest radius the intrinsic blur accepts.
            setRadius(25f)
            setInput(allocationIn)
            forEach(allocationOut)
        }

        allocationOut.copyTo(blurBitmap)

        renderScript.destroy()

        binding.ivOriginImg.setImageBitmap(blurBitmap)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
