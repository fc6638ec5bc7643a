package app.businesscard2

import android.view.View
import app.binding.MediaGridBinding
import com.healthapplines.scanner.ai.R

/**
 * Deselects the second option: shows its back sign, moves the stroke from ivFront2 to
 * ivBack2.
 */
class SecondSignDeselector(
    private val binding: MediaGridBinding,
    private val dialog: BusinessCardShareDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        binding.ivFront2.foreground = null
        binding.flBackSecondSign.visibility = View.VISIBLE
        binding.flFrontSecondSign.visibility = View.GONE
        binding.ivBack2.foreground = dialog.requireContext().getDrawable(R.drawable.stroke_r6_c5)
        // With ready false, confirming returns backBitmap.
        dialog.ready = false
    }
}
