package provider

import android.content.Context

/** What the billing order check sends about the user: tokens, language and region. */
interface InfoProvider {
    fun getUserToken(context: Context): String
    fun getLoginToken(context: Context): String
    fun getLanguage(): String
    fun getRegion(): String?

    // The names the billing request signer (SigningInterceptor, through PayContext.deviceInfo)
    // reads them by: the two tokens go out as the primary and secondary ids, the language as the
    // display name and the region as the carrier.
    fun getPrimaryId(context: Context): String = getUserToken(context)
    fun getSecondaryId(context: Context): String = getLoginToken(context)
    fun getDisplayName(): String = getLanguage()
    fun getCarrier(): String? = getRegion()
}
