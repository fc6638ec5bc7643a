package com.obmeren.ms.ui.quavaro

import android.view.View

/**
 * Opens the entrance of the top scan entrance bean when its view is clicked.
 */
class QuavaRoClickHandler(
    private val fragment: QuavaRoFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The bean is read at click time, so the current top entrance is opened.
        val bean = fragment.mTopQuavaRoBean
        fragment.openEntrance(bean.type, true, false)
    }
}
