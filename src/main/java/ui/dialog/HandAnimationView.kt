/*
 * Specializes StarRatingDialog by offsetting the hand image and adjusting the star container's
 * bottom margin once the hand is positioned.
 */
package ui.dialog

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obmeren.ms.CTX
import util.dpToPx
import app.util2.applyNavigationBarBottomMargin

class HandAnimationView(
    dismissInvoke: () -> Unit,
    callBackInvoke: (String) -> Unit,
): StarRatingDialog(dismissInvoke, callBackInvoke) {

    override fun onHandPositioned(ivHand: AppCompatImageView, clStar: ConstraintLayout) {
        val imageLp = ivHand.layoutParams as ViewGroup.MarginLayoutParams
        val isRtl = CTX.context().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // Mirrors the offset by layout direction, giving a 12 dp end margin in RTL and -12 dp in
        // LTR, converted to pixels.
        imageLp.marginEnd = if (isRtl) 12f.dpToPx() else -12f.dpToPx()
        ivHand.layoutParams = imageLp
        clStar.applyNavigationBarBottomMargin(20)
    }
}
