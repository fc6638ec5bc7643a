/*
 * Builds a text fingerprint of the app's own signing certificates. It reads the package's
 * signatures through PackageManager, hashes each one with SHA-1, Base64-encodes each hash and
 * joins the results with colons. A failed package lookup or a missing algorithm gives an empty
 * string instead of an exception.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHelper {
    @JvmStatic
    fun getAppSignatures(ctx: Context): String {
        try {
            val packageInfo = ctx.packageManager.getPackageInfo(
                ctx.packageName,
                PackageManager.GET_SIGNATURES)
            val signatures: Array<Signature> = packageInfo.signatures
            val builder = StringBuilder()
            // 获取签名的SHA-1值
            val sha1 = MessageDigest.getInstance("SHA1")
            // 获取签名的SHA-1值
            for (signature in signatures) {
                sha1.update(signature.toByteArray())
                // digest() resets the MessageDigest, so each signature gets its own hash even
                // though one instance is reused. With the DEFAULT flag, each encoded hash ends
                // with a newline.
                val signatureHash =
                    Base64.encodeToString(sha1.digest(), Base64.DEFAULT)
                builder.append(signatureHash).append(":")
            }
            // Drops the trailing colon. With no signatures the builder stays empty and "" is
            // returned.
            if (builder.length > 0) {
                builder.setLength(builder.length - 1)
            }
            return builder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
        return ""
    }
}
