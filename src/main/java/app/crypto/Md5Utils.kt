/*
 * Computes the MD5 digest of a byte array and returns it as a lowercase hexadecimal string,
 * treating null input as zero bytes.
 */
package app.crypto

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object Md5Utils {
    /**
     * MD5加码。生成32位md5码
     */
    @JvmStatic
    fun md5Hex(bytes: ByteArray?): String {
        var hash: ByteArray? = null
        var digest: MessageDigest? = null

        try {
            digest = MessageDigest.getInstance("MD5")
            var data: ByteArray? = bytes
            // A null argument is hashed as an empty array, so md5Hex(null) and
            // md5Hex(ByteArray(0)) return the same string.
            if (data == null) {
                data = "".toByteArray()
            }
            digest.update(data)
        } catch (ex: NoSuchAlgorithmException) {
            ex.printStackTrace()
        }


        // If MD5 lookup threw, digest is still null, so hash stays null and the method returns "".
        hash = digest?.digest()

        if (hash != null) {
            val hex = StringBuffer()
            for (i in hash.indices) {
                // Masking with 0xFF turns a signed byte such as -1 into 255 ("ff"); values below
                // 16 give one digit and get a leading "0", so each byte yields two characters.
                val str = Integer.toHexString(0xFF and hash[i].toInt())
                if (str.length == 1) {
                    hex.append("0")
                }
                hex.append(str)
            }
            return hex.toString().lowercase(Locale.getDefault())
        }

        return ""
    }
}
