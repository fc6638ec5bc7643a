package android.support.v4.media

import android.widget.RelativeLayout

/**
 * Small shared helpers that the build moved here (callers: NativeAdRender, the billing and barcode
 * code).
 */
object b_2 {
    /** RelativeLayout params of the given width and height with one rule (a RelativeLayout verb). */
    @JvmStatic
    fun d(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams =
        RelativeLayout.LayoutParams(width, height).apply { addRule(rule) }

    /** The two strings joined. */
    @JvmStatic
    fun h(first: String?, second: String?): String = first + second
}
