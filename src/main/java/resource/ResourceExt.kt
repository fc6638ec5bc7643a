package resource

import android.graphics.drawable.Drawable
import util.DrawableUtils

/** The drawable of this resource id (null for 0 or an unknown id), from the application context. */
fun Int.getDrawable(): Drawable? = if (this == 0) null else DrawableUtils.getDrawable(this)
