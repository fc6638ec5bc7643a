/*
 * Reads device build information. It returns a normalized brand string from Build.BRAND, and a
 * single-digit number parsed from a system property that it reads by running getprop in a child
 * process.
 */
package app.util2

import android.os.Build
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object RomUtils {
    fun getNormalizedBrand(): String {
        // A null brand becomes an empty string. All whitespace is removed and the rest is
        // lowercased, so " Foo Bar " gives "foobar".
        return (Build.BRAND?.trim { it <= ' ' }
            ?.replace("\\s*".toRegex(), "") ?: "")
            .trim { it <= ' ' }
            .lowercase(Locale.getDefault())
    }

    var oppoCache: Boolean? = null

    fun getOppoRomVersion(): Int {
        var process: Process? = null
        var reader: BufferedReader? = null
        var line: String? = null
        try {
            process = Runtime.getRuntime().exec("getprop ro.build.version.opporom")
            reader = BufferedReader(
                InputStreamReader(
                    process!!.inputStream
                ), 1024
            )
            val result = reader.readLine()
            reader.close()
            line = result
        } catch (e: IOException) {
            close(reader)
        } finally {
            // The finally block closes the reader and destroys the process on every path. close
            // ignores the IOException that a repeated close may throw.
            close(reader)
            process?.destroy()
        }

        if (line != null) {
            try {
                val pos = 1
                // Only the character at index 1 is parsed, so "V3.0" gives 3. A null line, a line
                // shorter than two characters or a non-digit there ends in -1.
                val c = line.substring(pos, pos + 1)
                return c.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return -1
    }

    private fun close(reader: BufferedReader?) {
        if (reader != null) try {
            reader.close()
        } catch (ignored: IOException) {
        }
    }
}
