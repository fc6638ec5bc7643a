/*
 * Converts Wi-Fi network settings to and from WIFI: barcode text. toBarcodeText escapes each value
 * with escape, always writes T, S and P, and writes H only when the network is hidden. parse
 * splits the text with splitFields, which undoes that escaping, then assigns each field by its
 * prefix. The enterprise fields are read but never written, and toFormattedText shows only the
 * network, encryption and password.
 */
package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R
import extensions.appendWithResource
import extensions.hasPrefix
import extensions.withoutPrefix

/**
 * A Wi-Fi network, written as "WIFI:T:WPA;S:name;P:password;H:true;;". The enterprise fields
 * (E: EAP method, A: anonymous identity, I: identity, PH2: phase 2 method) are read when present.
 * Special characters in values are escaped with a backslash.
 */
class Wifi(
    val encryption: String? = null,
    val ssid: String? = null,
    val password: String? = null,
    val isHidden: Boolean? = null,
    val anonymousIdentity: String? = null,
    val identity: String? = null,
    val eapMethod: String? = null,
    val phase2Method: String? = null
) : Schema {

    override val schema = BarcodeSchema.WIFI

    override fun toBarcodeText(): String {
        // Null values are written as empty, so Wifi(ssid = "a;b") gives "WIFI:T:;S:a\;b;P:;;".
        val text = StringBuilder(PREFIX)
            .append(ENCRYPTION_PREFIX).append(escape(encryption)).append(SEPARATOR)
            .append(NAME_PREFIX).append(escape(ssid)).append(SEPARATOR)
            .append(PASSWORD_PREFIX).append(escape(password)).append(SEPARATOR)
        // false and null are both left out, so reading the text back gives isHidden null rather
        // than false.
        if (isHidden == true) {
            text.append(HIDDEN_PREFIX).append(true).append(SEPARATOR)
        }
        // The extra separator closes the text with ";;".
        return text.append(SEPARATOR).toString()
    }

    override fun toFormattedText(): String {
        return StringBuilder()
            .appendWithResource(ssid, R.string.scanning_label_network)
            .appendWithResource(encryption, R.string.scanning_label_encryption)
            .appendWithResource(password, R.string.scanning_label_password)
            .trim()
            .toString()
    }

    companion object {
        private const val PREFIX = "WIFI:"
        private const val ENCRYPTION_PREFIX = "T:"
        private const val NAME_PREFIX = "S:"
        private const val PASSWORD_PREFIX = "P:"
        private const val HIDDEN_PREFIX = "H:"
        private const val EAP_PREFIX = "E:"
        private const val ANONYMOUS_IDENTITY_PREFIX = "A:"
        private const val IDENTITY_PREFIX = "I:"
        private const val PHASE2_PREFIX = "PH2:"
        private const val SEPARATOR = ";"
        /**
         * Backslash, ';', ',', ':' and the double quote; escape puts a backslash before each of
         * them.
         */
        private const val SPECIAL_CHARS = "\\;,:\""

        private fun escape(value: String?): String {
            val out = StringBuilder()
            value.orEmpty().forEach { c ->
                if (SPECIAL_CHARS.indexOf(c) >= 0) out.append('\\')
                out.append(c)
            }
            return out.toString()
        }

        /** Splits on unescaped ";" and drops the escapes. */
        private fun splitFields(text: String): List<String> {
            val fields = mutableListOf<String>()
            val current = StringBuilder()
            var escaped = false
            text.forEach { c ->
                when {
                    // The character after a backslash is kept literally, even ';' or another
                    // backslash, so "a\;b;c" splits into ["a;b", "c"]. A trailing lone backslash
                    // is dropped.
                    escaped -> {
                        current.append(c)
                        escaped = false
                    }
                    c == '\\' -> escaped = true
                    c == ';' -> {
                        fields.add(current.toString())
                        current.setLength(0)
                    }
                    else -> current.append(c)
                }
            }
            // A final empty field is not added, so the closing ";;" adds only one empty field,
            // made by its first ';'.
            if (current.isNotEmpty()) fields.add(current.toString())
            return fields
        }

        fun parse(text: String): Wifi? {
            if (!text.hasPrefix(PREFIX)) {
                return null
            }
            var encryption: String? = null
            var name: String? = null
            var password: String? = null
            var isHidden: Boolean? = null
            var anonymousIdentity: String? = null
            var identity: String? = null
            var eapMethod: String? = null
            var phase2Method: String? = null
            splitFields(text.withoutPrefix(PREFIX)).forEach { field ->
                when {
                    // PH2: is tested before P: because it also begins with "P"; testing P: first
                    // would read "PH2:MSCHAPV2" as password "H2:MSCHAPV2". The other prefixes do
                    // not overlap, so their order does not matter.
                    field.hasPrefix(PHASE2_PREFIX) -> phase2Method = field.withoutPrefix(PHASE2_PREFIX)
                    field.hasPrefix(ENCRYPTION_PREFIX) -> encryption = field.withoutPrefix(ENCRYPTION_PREFIX)
                    field.hasPrefix(NAME_PREFIX) -> name = field.withoutPrefix(NAME_PREFIX)
                    field.hasPrefix(PASSWORD_PREFIX) -> password = field.withoutPrefix(PASSWORD_PREFIX)
                    // Any value other than "true", in any letter case, gives false.
                    field.hasPrefix(HIDDEN_PREFIX) -> isHidden = field.withoutPrefix(HIDDEN_PREFIX).equals("true", ignoreCase = true)
                    field.hasPrefix(EAP_PREFIX) -> eapMethod = field.withoutPrefix(EAP_PREFIX)
                    field.hasPrefix(ANONYMOUS_IDENTITY_PREFIX) -> anonymousIdentity = field.withoutPrefix(ANONYMOUS_IDENTITY_PREFIX)
                    field.hasPrefix(IDENTITY_PREFIX) -> identity = field.withoutPrefix(IDENTITY_PREFIX)
                }
            }
            // The local variable name is passed as the ssid argument.
            return Wifi(encryption, name, password, isHidden, anonymousIdentity, identity, eapMethod, phase2Method)
        }
    }
}
