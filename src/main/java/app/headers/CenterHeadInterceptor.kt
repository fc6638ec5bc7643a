package app.headers

import app.api.ApiClient
import app.cache.KeyCache
import app.util2.LocaleUtil
import com.obmeren.ms.CTX
import com.obmeren.ms.cache.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the main backend's user headers (the login token, the device id, the app's package and
 * version, the service language) and turns a call that fails without a reply into
 * ApiClient's local 999 reply.
 */
class CenterHeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            val context = CTX.getApplication()
            val versionName = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
            chain.proceed(
                request.newBuilder()
                    .header("token", CacheControl.getToken())
                    .header("device_id", KeyCache.instance.getCachedKey() ?: "")
                    .header("package_name", context.packageName)
                    .header("app_version", versionName)
                    .header("lang", LocaleUtil.getServiceLanguage())
                    .build()
            )
        } catch (e: Exception) {
            ApiClient.buildErrorResponse(e, request)
        }
    }
}
