/*
 * Builds a signed set of request headers once, when the interceptor is constructed, and attaches
 * them to every request passed through it. The constructor collects device, app and screen values
 * into a JSON body, caching values in DeviceInfo along the way, then adds a timestamp, a random
 * nonce and an MD5 signature over those three. intercept only copies the stored strings into
 * headers, so all requests through one instance share the same timestamp, nonce and signature. If
 * any step throws, the error is printed and the remaining fields keep their empty defaults.
 */
package app.ads

import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import com.google.gson.internal.c_2
import java.net.URLEncoder
import java.util.Locale
import java.util.Random
import java.util.TreeMap
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

class HeaderInterceptor : Interceptor {

    /**
     * Taken from AdManager.channel at construction; sent as the x-request-bundle header only when
     * non-empty.
     */
    var requestBundle: String = ""
    var requestBody: String = ""
    var timestamp: Long = 0L
    var nonce: String = ""
    var signature: String = ""

    init {
        requestBundle = AdManager.channel
        try {
            val requestBundle = requestBundle
            // ctx may be null; each use below goes through a null check or safe call, and the
            // package name then falls back to an empty string.
            val ctx = c_2.getApplicationContext()
            val json = JSONObject()
            json.put("ray7", 2)
            json.put("q4gk", requestBundle)
            json.put("nhpl", URLEncoder.encode(Build.BRAND.lowercase(Locale.ENGLISH), "UTF-8"))
            json.put("hty0", URLEncoder.encode(Build.MODEL, "UTF-8"))
            json.put("eo0k", Build.VERSION.SDK_INT.toString())
            json.put("eo0k", Build.VERSION.SDK_INT)
            json.put("s0ca", Build.VERSION.RELEASE)
            val config = Resources.getSystem().configuration
            val locale = if (config.locales.size() > 0) config.locales.get(0) else config.locales.get(0)
            json.put("n15i", URLEncoder.encode(locale?.language, "UTF-8"))
            json.put("cek3", DeviceInfo.getVersionName(ctx))
            // getVersionName returns early once a name is cached without touching versionCode, so
            // this block covers a code still at zero.
            if (DeviceInfo.versionCode == 0 && ctx != null) {
                try {
                    val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                    if (DeviceInfo.versionCode == 0) {
                        val code = packageInfo.versionCode
                        if (code != 0) {
                            DeviceInfo.versionCode = code
                        }
                    }
                    if (TextUtils.isEmpty(DeviceInfo.versionName) && !TextUtils.isEmpty(packageInfo.versionName)) {
                        DeviceInfo.versionName = packageInfo.versionName
                    }
                } catch (_: Throwable) {
                }
            }
            json.put("k56g", DeviceInfo.versionCode)
            json.put("sqqy", ctx?.packageName ?: "")
            json.put("ywol", DeviceInfo.getNetworkOperator2(ctx))
            json.put("bk7y", AdManager.versionName)
            json.put("nc7w", AdManager.userId)
            json.put("r7y5", "1.9.2.56")
            json.put("cjxc", 101090256)
            json.put("is34", 1)
            // A width or height of zero or less counts as not yet measured, so the system display
            // metrics are read once and cached in DeviceInfo.
            if (DeviceInfo.screenWidth <= 0) {
                DeviceInfo.screenWidth = Resources.getSystem().displayMetrics.widthPixels
            }
            json.put("screen_width", DeviceInfo.screenWidth)
            if (DeviceInfo.screenHeight <= 0) {
                DeviceInfo.screenHeight = Resources.getSystem().displayMetrics.heightPixels
            }
            json.put("screen_height", DeviceInfo.screenHeight)
            requestBody = json.toString()
            timestamp = System.currentTimeMillis()
            val chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            val random = Random()
            val stringBuilder = StringBuilder()
            // nextInt(62) picks an index from 0 to 61, which spans the whole 62-character
            // alphabet, giving a 10-character nonce.
            repeat(10) {
                stringBuilder.append(chars[random.nextInt(62)])
            }
            nonce = stringBuilder.toString()
            // Signature: MD5 over the sorted parameters plus the key, upper-cased
            val sortedMap = TreeMap<String, Any>()
            sortedMap["base"] = requestBody
            sortedMap["nonce"] = nonce
            sortedMap["timestamp"] = timestamp
            val stringBuilder1 = StringBuilder()
            // TreeMap orders keys alphabetically, so the string reads
            // base=<json>&nonce=<nonce>&timestamp=<millis>&, and the key pair is appended after
            // it.
            sortedMap.forEach { (key, value) ->
                if (TextUtils.isEmpty(key) || key != "content") {
                    stringBuilder1.append(key).append("=").append(value).append("&")
                }
            }
            stringBuilder1.append("key").append("=").append(AdManager.appName)
            // md5 returns null only for null input, so here the result is a 32-digit hex string,
            // or empty if the MD5 digest cannot be created.
            var md5Hash = DeviceInfo.md5(stringBuilder1.toString())
            if (md5Hash != null) {
                md5Hash = md5Hash.uppercase(Locale.ENGLISH)
            }
            signature = md5Hash ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // These values were fixed at construction; nothing here recomputes them per request.
        builder.addHeader("base", requestBody)
        builder.addHeader("timestamp", timestamp.toString())
        builder.addHeader("nonce", nonce)
        builder.addHeader("sign", signature)
        val forwardedFor = ""
        if (!TextUtils.isEmpty(forwardedFor)) {
            builder.addHeader("x-forwarded-for", forwardedFor)
        }
        val requestBundle = requestBundle
        if (!TextUtils.isEmpty(requestBundle)) {
            builder.addHeader("x-request-bundle", requestBundle)
        }
        return chain.proceed(builder.build())
    }
}
