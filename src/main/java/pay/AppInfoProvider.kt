/*
 * Supplies the payment layer with tokens, service language and region read from app-wide state.
 * Both token methods return the same KeyCache key, so user and login tokens are always equal, and
 * give an empty string when no key is cached.
 */
package pay

import account.AccountUtils
import android.app.Application
import android.content.Context
import app.cache.KeyCache
import app.util2.LocaleUtil

import com.obmeren.ms.CTX
import provider.InfoProvider

class AppInfoProvider  : InfoProvider {
    override fun getUserToken(context: Context): String {
        val application: Application = CTX.app
        CTX.Companion.get()
        return KeyCache.instance.cachedKey ?: ""
    }

    override fun getLoginToken(context: Context): String {
        val application: Application = CTX.app
        CTX.Companion.get()
        return KeyCache.instance.cachedKey ?: ""
    }

    override fun getLanguage(): String {
        // Only the first configured locale counts.
        return AccountUtils.getServiceLanguageString(
            CTX.app.resources.configuration.locales[0]
        )
    }

    override fun getRegion(): String? {
        return LocaleUtil.getServiceLanguage()
    }
}
