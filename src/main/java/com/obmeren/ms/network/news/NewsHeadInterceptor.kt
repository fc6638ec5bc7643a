package com.obmeren.ms.network.news

import com.obmeren.ms.CTX
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Adds what the news and weather backend picks its content by: the app's package and version and
 * the device's language and country.
 */
class NewsHeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val context = CTX.getApplication()
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        val locale = Locale.getDefault()
        return chain.proceed(
            chain.request().newBuilder()
                .header("package_name", context.packageName)
                .header("app_version", versionName)
                .header("lang", locale.language)
                .header("country", locale.country)
                .build()
        )
    }
}
