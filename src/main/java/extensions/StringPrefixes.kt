package extensions

import androidx.annotation.StringRes
import com.obmeren.ms.CTX

/**
 * Prefix helpers for the scanned-text parsers. Letter case is ignored, so "HTTP://" matches "http://".
 */
fun String.hasPrefix(prefix: String): Boolean {
    return startsWith(prefix, ignoreCase = true)
}

fun String.startsWithAny(prefixes: List<String>): Boolean {
    return prefixes.any { hasPrefix(it) }
}

/**
 * Removes the first of the prefixes the text starts with; text with none of them comes back as is.
 */
fun String.removeAnyPrefix(prefixes: List<String>): String {
    prefixes.forEach { prefix ->
        if (hasPrefix(prefix)) {
            return withoutPrefix(prefix)
        }
    }
    return this
}

fun String.withoutPrefix(prefix: String): String {
    return if (hasPrefix(prefix)) substring(prefix.length) else this
}

/**
 * Appends "label: value" and a line break; a null or blank value appends nothing.
 */
fun StringBuilder.appendWithResource(value: String?, @StringRes labelRes: Int): StringBuilder {
    if (value.isNullOrBlank()) {
        return this
    }
    return append(CTX.get().getString(labelRes)).append(": ").append(value).append('\n')
}
