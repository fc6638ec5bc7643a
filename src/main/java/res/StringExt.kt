package res

import util.DrawableUtils

/** The text of this string resource id, in the app's language. */
fun Int.string(): String = DrawableUtils.getString(this)
