/*
 * Looks up the application context and the package's version, falling back to 0 or an empty string
 * when the package manager call throws.
 */
package util

import android.content.Context

/** The application context and the app's version as the event SDK reports them. */
object ContextUtil {
    /**
     * Falls back to the given context when it has no application context.
     */
    @JvmStatic
    fun getAppContext(context: Context): Context = context.applicationContext ?: context

    @JvmStatic
    fun applicationContext(context: Context): Context = getAppContext(context)

    @JvmStatic
    fun getVersionCode(context: Context): Int = try {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: Exception) {
        0
    }

    @JvmStatic
    fun getVersion(context: Context): Int = getVersionCode(context)

    @JvmStatic
    fun versionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
