/*
 * Custom row view that inflates its layout into itself and hands callers direct references to the
 * container, Lottie scan animation and image, which they drive themselves.
 */
package com.obmeren.ms.ui.quavaro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.healthapplines.scanner.ai.R

class QuavaRoTopItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    @JvmField
    val flOuterContainer: ConstraintLayout
    @JvmField
    val lottieAnimScan: LottieAnimationView
    @JvmField
    val ivItem: ImageView

    /**
     * Empty until a caller assigns it; nothing in this class reads it.
     */
    var type: String = ""

    init {
        // With this view passed as root, the layout's children are attached here, so the returned
        // view is this one and the lookups below search its new children.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.layout_quavaro_top_item, this)
        flOuterContainer = view.findViewById(R.id.fl_outer_container)
        lottieAnimScan = view.findViewById(R.id.lottie_anim_scan)
        ivItem = view.findViewById(R.id.iv_item)
    }

    // Stops the scan animation once the view leaves the window.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lottieAnimScan.cancelAnimation()
    }
}
