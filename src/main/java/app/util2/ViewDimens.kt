package app.util2

import android.view.View

/** [dp] in pixels for this view's screen (DpUtils.dpToPx). */
fun View.dpToPx(dp: Int): Int = DpUtils.dpToPx(this, dp)
