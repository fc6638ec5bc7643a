/*
 * Maps the app's language setting, or failing that the system locale, to one of a fixed set of
 * internal language codes, and turns that code back into a java.util.Locale. getServiceLanguage
 * uses CacheControl's selected language and only derives a code from the system locale when that
 * is empty; either way the result is checked against supportedLanguages and replaced by "en" if
 * absent. getLocale builds on getServiceLanguage, applyLocale returns a context configured with a
 * given Locale, and languageEntries pairs codes with display-name string resources.
 */
package app.util2

import android.content.Context
import android.os.LocaleList
import android.text.TextUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.cache.CacheControl
import java.util.Locale

/**
 * Locale helpers — managed locale list + locale entry model
 */
object LocaleUtil {

    /**
     * Whitelist checked by getServiceLanguage with exact, case-sensitive matching; entries are the
     * app's own codes rather than ISO ones (for example "jp", "kr", "arb").
     */
    val supportedLanguages = arrayListOf(
        "en", "jp", "pt_br", "kr", "zh_CN", "es", "es_la", "fil", "tl",
        "vi", "vn", "fr", "de", "in", "it", "tr", "arb", "id", "ms", "tr", "th", "ru"
    )

    /**
     * Language entry: language code and the string resource of its display name.
     */
    data class LanguageEntry(
        val language: String,
        val nameResId: Int
    ) {
        // Replaces the data-class default text, printing nameResId as the raw resource integer
        // rather than resolved text.
        override fun toString(): String = "LanBean(lan=$language, name=$nameResId)"
    }

    /**
     * Language entries with their display name resources.
     */
    val languageEntries = arrayListOf(
        LanguageEntry("en", R.string.App_Language_en1),
        LanguageEntry("pt_br", R.string.App_Language_pt1),
        LanguageEntry("es_la", R.string.App_Language_es1),
        LanguageEntry("zh_CN", R.string.App_Language_cn1),
        LanguageEntry("jp", R.string.App_Language_jp1),
        LanguageEntry("kr", R.string.App_Language_kr1),
        LanguageEntry("fr", R.string.App_Language_fr1),
        LanguageEntry("de", R.string.App_Language_de1),
        LanguageEntry("it", R.string.App_Language_it1),
        LanguageEntry("tr", R.string.App_Language_tr1),
        LanguageEntry("arb", R.string.App_Language_ar1),
        LanguageEntry("id", R.string.App_Language_in1),
        LanguageEntry("vn", R.string.App_Language_vi1),
        LanguageEntry("tl", R.string.App_Language_fil1),
        LanguageEntry("th", R.string.App_Language_th1),
        LanguageEntry("ru", R.string.App_Language_ru1),
        LanguageEntry("ms", R.string.App_Language_ms1),
    )

    fun getServiceLanguage(): String {
        var lan = CacheControl.getSelectLang()
        // Only an empty or null cached selection triggers detection from the system locale; a
        // non-empty cached value goes straight to the whitelist check.
        if (TextUtils.isEmpty(lan)) {
            val locale = LocaleProvider.getSystemLocale()
            lan = when {
                // A null system locale yields "", which fails the whitelist check below and ends
                // as "en".
                locale == null -> ""
                else -> {
                    val language = locale.language
                    val region = LocaleProvider.getSystemLocale().country
                    when {
                        // Script checks come first and rely on Locale.toString() ending in the
                        // script tag, e.g. zh_CN_#Hans gives "zh_CN" and zh_TW_#Hant gives
                        // "zh_TW".
                        language == "zh" && locale.toString().endsWith("_#Hant") -> {
                            "${language}_TW"
                        }

                        language == "zh" && locale.toString().endsWith("_#Hans") -> {
                            "${language}_CN"
                        }

                        // Any locale whose region is in this list maps to "ru" whatever its
                        // language, e.g. en_KZ gives "ru"; Russian in any region also gives "ru".
                        listOf("AM", "GE", "UA", "TJ", "KZ", "BY", "AZ", "TM", "KG").contains(region) || "ru".equals(
                            language,
                            ignoreCase = true
                        ) -> {
                            "ru"
                        }

                        language == "zh" && region == "CN" -> {
                            "zh_CN"
                        }

                        language == "zh" && region == "TW" -> {
                            "zh_TW"
                        }

                        else -> {
                            // Translates ISO language codes to internal codes and passes unlisted
                            // ones through unchanged, e.g. ko_KR gives "kr", while sv_SE gives
                            // "sv", which is not whitelisted and becomes "en" below.
                            when (language) {
                                "ko" -> "kr"
                                "ja" -> "jp"
                                "pt" -> "pt_br"
                                "es" -> "es_la"
                                "fil" -> "tl"
                                "ar" -> "arb"
                                "in" -> "id"
                                "vi" -> "vn"
                                "ua"->"uk"
                                else -> {
                                    language
                                }
                            }
                        }
                    }
                }
            }
        }

        // Applies to cached and detected values alike, so an unknown stored selection also falls
        // back to "en".
        if (supportedLanguages.indexOf(lan) == -1) {
            //选择的语言不存在
            lan = "en"
        }
        return lan
    }

    /**
     * Reverses getServiceLanguage's mapping, pairing the ISO language mostly with the system
     * country, e.g. "jp" on a US device gives Locale("ja", "US").
     */
    fun getLocale(): Locale {
        val language = getServiceLanguage()
        // Lazy, so the system locale is queried only by branches that use the country; the Chinese
        // and Russian branches fix their own region.
        val country by lazy { LocaleProvider.getSystemLocale().country }
        return when (language) {
            "zh_TW" -> {
                Locale("zh", "TW")
            }

            "zh_CN" -> {
                Locale("zh", "CN")
            }

            "jp" -> {
                Locale("ja", country)
            }

            "es", "es_la" -> {
                Locale("es", country)
            }

            "pt_br" -> {
                Locale("pt", country)
            }

            "kr" -> {
                Locale("ko", country)
            }

            "de" -> {
                Locale("de", country)
            }

            "fr" -> {
                Locale("fr", country)
            }

            "it" -> {
                Locale("it", country)
            }

            "tr" -> {
                Locale("tr", country)
            }

            "arb" -> {
                Locale("ar", country)
            }

            "ru" -> {
                Locale("ru", "RU")
            }

            "id", "in" -> {
                // "in" is the legacy Java language code for Indonesian, used for both "id" and
                // "in".
                Locale("in", country)
            }

            "tl" -> {
                Locale("fil", country)
            }

            "vn" -> {
                Locale("vi", country)
            }

            "ms" -> {
                Locale("ms", country)
            }

            "th" -> {
                Locale("th", country)
            }

            else -> {
                // Any code without its own branch, "en" included, becomes English with the system
                // country.
                Locale("en", country)
            }
        }
    }

    /**
     * Apply locale to context, creating a new configured context.
     * @param context The base context
     * @param newLocale The locale to apply
     * @return A new context with the locale applied
     */
    fun applyLocale(context: Context, newLocale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration

        // setLocales below then overrides this with a single-entry list holding the same locale.
        configuration.setLocale(newLocale)

        val localeList = LocaleList(newLocale)
        // Sets the process-wide default LocaleList, a side effect beyond the returned context.
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)

        // Only the returned context is built from the updated configuration; callers must use it
        // to resolve resources in newLocale.
        return context.createConfigurationContext(configuration)
    }
}
