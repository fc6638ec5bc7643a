/*
 * Holds process-wide cached device and app values in a singleton object and offers an MD5 hex
 * helper. Each getter reads from Android services only while its cached field is still empty and
 * returns the cached value afterwards, so an empty or failed read is retried on the next call.
 * HeaderInterceptor reads and writes these same fields when it builds its signed request headers.
 */
package app.ads

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.nio.charset.Charset
import java.security.MessageDigest

object DeviceInfo {
    /**
     * Zero means not yet measured; HeaderInterceptor fills both fields from the system display
     * metrics.
     */
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var osName: String = ""
    var lastSessionId: String = ""
    var networkOperator = ""
    var versionName = ""
    var versionCode = 0

    fun getNetworkOperator2(context: Context?): String {
        // If the system returns an empty operator string, the cache stays empty and the next call
        // asks again.
        if (TextUtils.isEmpty(networkOperator)) {
            networkOperator = (context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperator ?: ""
        }
        return networkOperator
    }

    fun md5(str: String?): String? {
        if (str == null) {
            return null
        }
        var md5: MessageDigest? = null
        try {
            md5 = MessageDigest.getInstance("MD5")
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        val bytes: ByteArray = try {
            str.toByteArray(Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        val digest = md5?.digest(bytes)
        val stringBuilder = StringBuilder()
        digest?.let {
            for (element in it) {
                // Masking turns a signed byte such as -1 into 255, and values below 16 get a
                // leading zero, so each byte becomes exactly two lowercase hex digits: bytes 10
                // and -1 give "0aff".
                val i = element.toInt() and 0xFF
                if (i < 16) {
                    stringBuilder.append("0")
                }
                stringBuilder.append(Integer.toHexString(i))
            }
        }
        val result = stringBuilder.toString()
        return result
    }

    fun getVersionName(context: Context?): String {
        // Package info is looked up only while no name is cached and a context exists; any failure
        // is swallowed and the empty string is returned.
        if (versionName.isEmpty() && context != null) {
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // versionCode is filled as a side effect, and only while it is still zero and the
                // package reports a non-zero code.
                if (versionCode == 0) {
                    val code = packageInfo.versionCode
                    if (code != 0) {
                        versionCode = code
                    }
                }
                if (TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(packageInfo.versionName)) {
                    versionName = packageInfo.versionName
                }
            } catch (_: Throwable) {
            }
        }
        return versionName
    }
}
