package app.util2

import android.content.res.Resources
import java.util.Locale

/**
 * The device's own locale, whatever language the app has switched to.
 */
object LocaleProvider {
    fun getSystemLocale(): Locale = Resources.getSystem().configuration.locales[0]
}
