package app.util2

import android.view.View
import android.view.ViewGroup

/** Top margin of the status bar height plus [dp] (see WindowInsetsUtils). */
fun View.applyStatusBarTopMargin(dp: Int = 0) = WindowInsetsUtils.applyStatusBarTopMargin(this, dp)

/** Bottom margin of the navigation bar height plus [dp] while the bar shows. */
fun ViewGroup.applyNavigationBarBottomMargin(dp: Int) = WindowInsetsUtils.applyNavBarBottomMargin(this, dp)

/** Top padding of the status bar height. */
fun handleStatusBarPadding(viewGroup: ViewGroup) = WindowInsetsUtils.applyStatusBarPadding(viewGroup)
