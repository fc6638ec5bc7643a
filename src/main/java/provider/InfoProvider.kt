package provider

import android.content.Context

/** What the billing order check sends about the user: tokens, language and region. */
interface InfoProvider {
    fun getUserToken(context: Context): String
    fun getLoginToken(context: Context): String
    fun getLanguage(): String
    fun getRegion(): String?
}
