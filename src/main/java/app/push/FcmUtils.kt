/*
 * Serves as the completion listener for a Firebase Cloud Messaging token request: on success it
 * caches the token, compares it with the one stored in MMKV under "key_fcm_token", sends it to the
 * server only when they differ, and logs the outcome either way. The companion object holds
 * standalone static helpers: string concatenation, filling an integer map, and lookup tables
 * between small integer codes and rotation degrees, error correction level letters and token type
 * names. The helpers share no state.
 */
package app.push

import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.obmeren.ms.cache.CacheControl
import com.tencent.mmkv.MMKV
import java.util.HashMap
import app.util2.Logger
import app.util2.Preferences
import app.util2.UserControl

class FcmUtils : OnCompleteListener<String> {

    companion object {

        /**
         * mapLevelToIndex gives each level's position in this array: level 4 maps to index 2, and
         * errorLevelOrder[2] is 4.
         */
        @JvmField
        val errorLevelOrder = intArrayOf(2, 1, 4, 3)

        // dpToPx ran TopOn SDK internals (expressad screen metrics): taken out

        @JvmStatic
        fun concatMixed(a: String, b: Int, c: String, d: String): String {
            // The Int is appended as decimal text, so ("a", 5, "b", "c") gives "a5bc".
            return a + b + c + d
        }

        @JvmStatic
        fun concatFragment(a: String, fragment: Fragment?, b: String): String {
            // The fragment is rendered through toString, and a null fragment appears as the text
            // "null".
            return a + fragment + b
        }

        @JvmStatic
        fun concatObject(a: String, value: Any?): String {
            return a + value
        }

        @JvmStatic
        fun concatFive(a: String, b: String, c: String, d: String, e: String): String {
            return a + b + c + d + e
        }

        @JvmStatic
        fun putIntEntries(
            first: Int,
            map: HashMap<String, Int>,
            key1: String,
            value1: Int,
            key2: String,
            value2: Int,
            key3: String,
            value3: Int,
            key4: String
        ) {
            // Each value goes to the key after it, not the one before: key1 gets first, key2 gets
            // value1, key3 value2, key4 value3. A repeated key keeps the last value written.
            map[key1] = first
            map[key2] = value1
            map[key3] = value2
            map[key4] = value3
        }

        // putCurrentTime ran Google Mobile Ads internals (zzv clock): taken out

        @JvmStatic
        fun appendFour(builder: StringBuilder, a: String, b: String, c: String, d: String) {
            builder.append(a)
            builder.append(b)
            builder.append(c)
            builder.append(d)
        }

        @JvmStatic
        fun putIntEntriesAlt(
            first: Int,
            map: HashMap<String, Int>,
            key1: String,
            value1: Int,
            key2: String,
            value2: Int,
            key3: String,
            value3: Int,
            key4: String
        ) {
            // Same shifted pairing as putIntEntries.
            map[key1] = first
            map[key2] = value1
            map[key3] = value2
            map[key4] = value3
        }

        // loadServices ran kotlinx.coroutines internals (exception handler service loading): taken out

        @JvmStatic
        fun orientationToDegrees(orientation: Int): Int {
            // Codes 1 to 3 are positive quarter turns and 4 to 6 are the same turns negated; any
            // other code throws NullPointerException instead of returning.
            return when (orientation) {
                1 -> 90
                2 -> 180
                3 -> 270
                4 -> -90
                5 -> -180
                6 -> -270
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun mapLevelToIndex(level: Int): Int {
            return when (level) {
                1 -> 1
                2 -> 0
                3 -> 3
                4 -> 2
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun hashCombine(data: List<*>, seedAdjust: Int, multiplier: Int): Int {
            // Equal lists give equal results for the same arguments; Int overflow wraps silently.
            return ((data.hashCode() + seedAdjust) * multiplier)
        }

        @JvmStatic
        fun parseErrorLevel(name: String?): Int {
            if (name == null) {
                throw NullPointerException("Name is null")
            }
            // Letters map to 1 to 4, the same codes errorLevelName uses, so
            // errorLevelName(parseErrorLevel("Q")) is "Q"; other names, including lowercase, throw
            // IllegalArgumentException.
            return when (name) {
                "L" -> 1
                "M" -> 2
                "Q" -> 3
                "H" -> 4
                else -> throw IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.$name")
            }

        }

        @JvmStatic
        fun errorLevelName(level: Int): String {
            return when (level) {
                1 -> "L"
                2 -> "M"
                3 -> "Q"
                4 -> "H"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun tokenTypeName(type: Int): String {
            val result : String
            // Unlike the other lookups, an unknown code does not throw and returns the four-letter
            // string "null" rather than a null reference.
            when(type){
                1 -> {
                    result = "Doctype"
                }
                2 -> {
                    result = "StartTag"
                }
                3 -> {
                    result = "EndTag"
                }
                4 -> {
                    result = "Comment"
                }
                5 -> {
                    result = "Character"
                }
                6 -> {
                    result = "EOF"
                }
                else -> {
                    result = "null"
                }
            }
            return result
        }
        
    }

    override fun onComplete(task: Task<String>) {
        val str1: String
        // On failure nothing is cached or sent, and only the fixed message is logged.
        if (!task.isSuccessful) {
            str1 = "Fetching FCM registration token failed"
        } else {
            // Get the token.
            val result = task.getResult() as String
            // Persist the token locally.
            CacheControl.setFcmTokenTemp(result)
            // Compare with stored token.
            val str2: String = try {
                // If Preferences has no instance, the default MMKV is used; a missing key or any
                // exception yields "", so any non-empty token is treated as changed and posted.
                val mmkv = Preferences.mmkvInstance ?: MMKV.defaultMMKV()
                mmkv.decodeString("key_fcm_token") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // This listener never writes "key_fcm_token" itself, so the token is posted again on
            // each success until that key matches it.
            if (str2 != result) {
                // Token changed: send it to the server.
                UserControl.postFcmToken(result)
            }

            str1 = "Fetching FCM registration token:" + result
        }
        Logger.debug(str1, "registerFCMToken")
    }
}
