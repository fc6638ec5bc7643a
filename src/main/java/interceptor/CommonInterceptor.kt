package interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import java.util.TimeZone

/**
 * Adds the device headers every backend call carries: platform, OS version, brand and model, and
 * the time zone.
 */
class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("platform", "android")
                .header("os_version", Build.VERSION.RELEASE ?: "")
                .header("brand", Build.BRAND ?: "")
                .header("model", Build.MODEL ?: "")
                .header("timezone", TimeZone.getDefault().id)
                .build()
        )
    }
}
