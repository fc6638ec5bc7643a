package util

/** This many dp in pixels on the app's screen (ScreenUtils.dpToPx). */
fun Float.dpToPx(): Int = ScreenUtils.dpToPx(this)
