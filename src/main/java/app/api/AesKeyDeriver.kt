package app.api

import app.util2.DpUtils
import app.util2.UserControl

/**
 * Decrypts a server-encrypted buffer.
 *
 * Flow:
 * 1. signAesKey = last 16 characters of (fixed AES key + UserControl.userIdString)
 * 2. realAesKey = AES.decrypt(sign_key, key=signAesKey, iv=signAesKey)
 * 3. result = AES.decrypt(encrypt_buffer, key=realAesKey, iv=realAesKey)
 */
object AesKeyDeriver {

    private const val AES_KEY = "g_O6vGIK*@b9PxFB"

    fun deriveAesKey(signKey: String, encryptBuffer: String): String? {
        val fullKey = AES_KEY + UserControl.userIdString
        val signAesKey = fullKey.substring(fullKey.length - 16)

        val realAesKey: String? = DpUtils.decryptAes(signKey, signAesKey, signAesKey)

        return DpUtils.decryptAes(encryptBuffer, realAesKey, realAesKey)
    }
}
