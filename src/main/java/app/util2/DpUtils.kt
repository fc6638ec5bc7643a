/*
 * Converts dp values to pixels for a Context or a View, and decrypts Base64 text with AES in CBC
 * mode. Every method catches its exceptions and returns a fallback value instead of throwing.
 */
package app.util2

import android.content.Context
import android.util.Base64
import android.view.View
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object DpUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        var dpAsPixels = 0
        try {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75
            // gives 27.5 + 0.5, so 28 px. Any exception leaves the result at 0.
            dpAsPixels = (dp * scale + 0.5f).toInt()
        } catch (ignored: Exception) {
        }
        return dpAsPixels
    }

    @JvmStatic
    fun dpToPx(view: View, dp: Int): Int {
        var dpAsPixels = 0
        try {
            val scale = view.resources.displayMetrics.density
            dpAsPixels = (dp * scale + 0.5f).toInt()
        } catch (ignored: Exception) {
        }
        return dpAsPixels
    }

    fun decryptAes(data: String?, key: String?, iv: String?): String? {
        try {
            val encrypted = Base64.decode(data, Base64.NO_WRAP)

            // Key and IV bytes come straight from the strings' UTF-8 encoding, so AES needs a key
            // of 16, 24 or 32 bytes and CBC needs a 16-byte IV. A null key or IV, bad Base64, a
            // wrong length or bad padding all reach the catch, and the method returns null.
            val ivSpec = IvParameterSpec(iv!!.toByteArray())
            val secretKeySpec = SecretKeySpec(key!!.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec)
            val decrypted = cipher.doFinal(encrypted)
            return String(decrypted)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }
}
