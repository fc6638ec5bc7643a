/*
 * A click handler that marks the first option as selected on the share dialog. Setting ready to
 * true makes ConfirmClickListener deliver frontBitmap.
 */
package app.businesscard2

import android.view.View
import app.binding.MediaGridBinding
import com.healthapplines.scanner.ai.R

/**
 * Selects the first option: stroke on ivFront1, ivBack1 cleared, front sign shown.
 */
class FirstSignSelector(
    private val binding: MediaGridBinding,
    private val dialog: BusinessCardShareDialog
) : Function1<View, Unit> {
    /**
     * FirstSignDeselector reverses these four view changes and sets ready back to false.
     */
    override fun invoke(view: View) {
        binding.ivFront1.foreground = dialog.requireContext().getDrawable(R.drawable.stroke_r6_c5)
        binding.ivBack1.foreground = null
        binding.flBackFirstSign.visibility = View.GONE
        binding.flFrontFirstSign.visibility = View.VISIBLE
        dialog.ready = true
    }
}
