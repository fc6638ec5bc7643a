/*
 * A click handler that marks the second option as selected. Setting ready to true makes
 * ConfirmClickListener deliver frontBitmap instead of backBitmap.
 */
package app.businesscard2

import android.view.View
import app.binding.MediaGridBinding
import com.healthapplines.scanner.ai.R

/**
 * Selects the second option: stroke on ivFront2, ivBack2 cleared, front sign shown.
 */
class SecondSignSelector(
    private val binding: MediaGridBinding,
    private val dialog: BusinessCardShareDialog
) : Function1<View, Unit> {
    /**
     * SecondSignDeselector reverses these four view changes and sets ready back to false.
     */
    override fun invoke(view: View) {
        binding.ivFront2.foreground = dialog.requireContext().getDrawable(R.drawable.stroke_r6_c5)
        binding.ivBack2.foreground = null
        binding.flBackSecondSign.visibility = View.GONE
        binding.flFrontSecondSign.visibility = View.VISIBLE
        dialog.ready = true
    }
}
