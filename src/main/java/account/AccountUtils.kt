package account

import adsdk.AdSdk
import app.upload.EventUploader
import app.util2.LocaleUtil
import app.util2.UserControl
import java.util.Locale

/**
 * The signed-in account: its id, the per-account suffix of stored keys, and events logged to the
 * app's event SDK.
 */
object AccountUtils {
    @JvmStatic
    fun getUserId(): String = UserControl.userIdString

    /** Appended to the keys of data stored per account. */
    @JvmStatic
    fun cacheKeySuffix(): String = getUserId()

    /**
     * Logs [eventId] to the app's event SDK with [value] and [sub] as its parameters; [allowUpload]
     * lets the upload start at once.
     */
    @JvmStatic
    fun logEvent(eventId: String, value: String?, sub: String?, allowUpload: Boolean) {
        EventUploader.INSTANCE.enqueue(eventId, AdSdk.buildParams(value, sub), 0L, allowUpload)
    }

    /**
     * The service's language code for [locale], mapped the way LocaleUtil.getServiceLanguage maps
     * the system locale (but without the user's cached selection): ko_KR gives "kr", ja "jp", any
     * language in the ru regions "ru", and a code the service does not list gives "en".
     */
    @JvmStatic
    fun getServiceLanguageString(locale: Locale): String {
        val language = locale.language
        val region = locale.country
        val lan = when {
            language == "zh" && locale.script == "Hant" -> "zh_TW"
            language == "zh" && locale.script == "Hans" -> "zh_CN"
            listOf("AM", "GE", "UA", "TJ", "KZ", "BY", "AZ", "TM", "KG").contains(region) ||
                "ru".equals(language, ignoreCase = true) -> "ru"
            language == "zh" && region == "CN" -> "zh_CN"
            language == "zh" && region == "TW" -> "zh_TW"
            else -> when (language) {
                "ko" -> "kr"
                "ja" -> "jp"
                "pt" -> "pt_br"
                "es" -> "es_la"
                "fil" -> "tl"
                "ar" -> "arb"
                "in" -> "id"
                "vi" -> "vn"
                "ua" -> "uk"
                else -> language
            }
        }
        return if (LocaleUtil.supportedLanguages.contains(lan)) lan else "en"
    }
}
