package app.businesscard2

import android.view.View
import app.binding.MediaGridBinding
import com.healthapplines.scanner.ai.R

/**
 * Deselects the first option: shows its back sign, moves the stroke from ivFront1 to
 * ivBack1.
 */
class FirstSignDeselector(
    private val binding: MediaGridBinding,
    private val dialog: BusinessCardShareDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        binding.ivFront1.foreground = null
        binding.flBackFirstSign.visibility = View.VISIBLE
        binding.flFrontFirstSign.visibility = View.GONE
        binding.ivBack1.foreground = dialog.requireContext().getDrawable(R.drawable.stroke_r6_c5)
        // With ready false, confirming returns backBitmap.
        dialog.ready = false
    }
}
