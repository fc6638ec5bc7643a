/*
 * Glide target that blurs the loaded bitmap with RenderScript's intrinsic blur and shows the
 * result in the binding's ivOriginImg. Glide calls onResourceReady with the decoded bitmap, the
 * blur runs synchronously inside that call, and the image view is set only after the pixels are
 * copied back.
 */
package app.banknotes

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.binding.GalriToResultBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesResultActivity

class BlurBitmapTarget(
    private val activity: ScanBanknotesResultActivity,
    private val binding: GalriToResultBinding
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // 25 is the largest radius ScriptIntrinsicBlur accepts; valid values are above 0 up to 25.
        val blurRadius = 25f
        val scaledBitmap = resource
        // Output bitmap with the input's size and config, which receives the blurred pixels from
        // tmpOut.
        val outputBitmap = Bitmap.createBitmap(scaledBitmap)
        val renderScript = RenderScript.create(activity)
        val tmpIn = Allocation.createFromBitmap(renderScript, scaledBitmap)
        val tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap)
        // Created for the input allocation's element, so the blur matches the bitmap's pixel
        // format.
        val theIntrinsic = ScriptIntrinsicBlur.create(renderScript, tmpIn.element)
        theIntrinsic.setRadius(blurRadius)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        // The blurred pixels stay in the allocation until copied back here.
        tmpOut.copyTo(outputBitmap)
        // A new RenderScript context is created on every load and released once the output is
        // filled.
        renderScript.destroy()
        binding.ivOriginImg.setImageBitmap(outputBitmap)
    }

    /**
     * Left empty, so the image view keeps its blurred bitmap when Glide clears the request.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

}
