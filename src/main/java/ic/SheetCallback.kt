/*
 * Dismisses the food dialog through its ad-showing exit as soon as the sheet reports the collapsed
 * state; sliding is ignored.
 */
package ic

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetCallback(private val dialog: FoodInfoDialog) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) dialog.dismissAllowingStateLoss()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
