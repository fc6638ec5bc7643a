/*
 * Looks resources up through CTX.app, so results follow the application's configuration rather
 * than an activity's. Several names just forward to getString, getColor or getBackIcon.
 */
package util

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.obmeren.ms.CTX

/**
 * Strings, colours and drawables from the app's resources, and the toolbar back arrow in a given colour.
 */
object DrawableUtils {
    @JvmStatic
    fun getString(resId: Int): String = CTX.app.getString(resId)

    @JvmStatic
    fun getTabTitle(resId: Int): String = getString(resId)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(CTX.app, resId)

    @JvmStatic
    fun color(resId: Int): Int = getColor(resId)

    @JvmStatic
    fun resolveColor(resId: Int): Int = getColor(resId)

    @JvmStatic
    fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(CTX.app, resId)

    /** The back arrow tinted with [color]. */
    @JvmStatic
    fun getBackIcon(color: Int): Drawable? {
        // Returns null when the AppCompat back arrow drawable cannot be loaded.
        val icon = getDrawable(androidx.appcompat.R.drawable.abc_ic_ab_back_material) ?: return null
        // mutate gives this icon its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        val wrapped = DrawableCompat.wrap(icon.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }

    @JvmStatic
    fun navigationIcon(color: Int): Drawable? = getBackIcon(color)

    @JvmStatic
    fun tintedBackIcon(color: Int): Drawable? = getBackIcon(color)

    /**
     * Like createDrawable and createColorDrawable below, this returns the tinted back arrow.
     */
    @JvmStatic
    fun toDrawable(color: Int): Drawable? = getBackIcon(color)

    @JvmStatic
    fun createDrawable(color: Int): Drawable? = getBackIcon(color)

    @JvmStatic
    fun createColorDrawable(color: Int): Drawable? = getBackIcon(color)
}
