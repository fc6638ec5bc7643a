/*
 * Converts a contact between its fields and barcode text. toBarcodeText writes vCard lines through
 * appendLine and typed, skipping blank fields. parse picks parseVCard or parseMeCard by how the
 * text starts; both keep at most three phones and three e-mails in order and drop the rest. MECARD
 * input never sets title or any type field.
 */
package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R
import extensions.appendWithResource
import extensions.hasPrefix
import extensions.withoutPrefix

/**
 * A contact. Written as a vCard 3.0 ("BEGIN:VCARD" ... "END:VCARD"); a "MECARD:" text is read too.
 * Up to three phone numbers and three e-mail addresses are kept, each with its TYPE (CELL, WORK...).
 */
class VCard(
    val firstName: String? = null,
    val lastName: String? = null,
    val organization: String? = null,
    val title: String? = null,
    val phone: String? = null,
    val phoneType: String? = null,
    val secondaryPhone: String? = null,
    val secondaryPhoneType: String? = null,
    val tertiaryPhone: String? = null,
    val tertiaryPhoneType: String? = null,
    val email: String? = null,
    val emailType: String? = null,
    val secondaryEmail: String? = null,
    val secondaryEmailType: String? = null,
    val tertiaryEmail: String? = null,
    val tertiaryEmailType: String? = null,
    val address: String? = null,
    val note: String? = null,
    val url: String? = null
) : Schema {

    override val schema = BarcodeSchema.VCARD

    override fun toBarcodeText(): String {
        // The N line is written even when both names are null, as "N:;". The last name comes
        // first, to match the N field's order.
        val text = StringBuilder()
            .append(BEGIN).append(NEW_LINE)
            .append(VERSION).append(NEW_LINE)
            .append("N:").append(lastName.orEmpty()).append(';').append(firstName.orEmpty()).append(NEW_LINE)
        appendLine(text, "ORG:", organization)
        appendLine(text, "TITLE:", title)
        // Each number is written only when its value is non-blank; a type with no number writes
        // nothing.
        appendLine(text, typed("TEL", phoneType), phone)
        appendLine(text, typed("TEL", secondaryPhoneType), secondaryPhone)
        appendLine(text, typed("TEL", tertiaryPhoneType), tertiaryPhone)
        appendLine(text, typed("EMAIL", emailType), email)
        appendLine(text, typed("EMAIL", secondaryEmailType), secondaryEmail)
        appendLine(text, typed("EMAIL", tertiaryEmailType), tertiaryEmail)
        // The two leading ';' leave the first two ADR components empty, so the whole address lands
        // in the street component.
        appendLine(text, "ADR:;;", address)
        appendLine(text, "NOTE:", note)
        appendLine(text, "URL:", url)
        return text.append(END).toString()
    }

    override fun toFormattedText(): String {
        // Blank names are dropped before joining, so firstName "Ann" with lastName "" shows "Ann".
        // With both names blank or null, the name is an empty string.
        val name = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
        return StringBuilder()
            .appendWithResource(name, R.string.scanning_label_name)
            .appendWithResource(organization, R.string.scanning_label_organization)
            .appendWithResource(title, R.string.scanning_label_job_title)
            .appendWithResource(phone, R.string.scanning_label_phone)
            .appendWithResource(secondaryPhone, R.string.scanning_label_phone)
            .appendWithResource(tertiaryPhone, R.string.scanning_label_phone)
            .appendWithResource(email, R.string.scanning_label_email)
            .appendWithResource(secondaryEmail, R.string.scanning_label_email)
            .appendWithResource(tertiaryEmail, R.string.scanning_label_email)
            .appendWithResource(address, R.string.scanning_label_address)
            .appendWithResource(note, R.string.scanning_label_note)
            .appendWithResource(url, R.string.scanning_label_url)
            .trim()
            .toString()
    }

    companion object {
        private const val BEGIN = "BEGIN:VCARD"
        private const val END = "END:VCARD"
        private const val VERSION = "VERSION:3.0"
        private const val MECARD_PREFIX = "MECARD:"
        private const val NEW_LINE = "\n"

        /**
         * A null or blank type gives "TEL:", and type "CELL" gives "TEL;TYPE=CELL:".
         */
        private fun typed(key: String, type: String?): String {
            return if (type.isNullOrBlank()) "$key:" else "$key;TYPE=$type:"
        }

        private fun appendLine(text: StringBuilder, key: String, value: String?) {
            if (!value.isNullOrBlank()) {
                // Line breaks in a value are written as the two characters "\n", so a multi-line
                // note stays one vCard line. parseVCard turns them back only for ADR and NOTE.
                text.append(key).append(value.replace("\r\n", "\\n").replace("\n", "\\n")).append(NEW_LINE)
            }
        }

        fun parse(text: String): VCard? {
            return when {
                // Whitespace before BEGIN:VCARD is tolerated because the text is trimmed; the
                // MECARD check uses the text untrimmed.
                text.trim().hasPrefix(BEGIN) -> parseVCard(text)
                text.hasPrefix(MECARD_PREFIX) -> parseMeCard(text)
                else -> null
            }
        }

        /**
         * Lines with any other name, such as BEGIN, VERSION and END, match no branch and are
         * ignored. A repeated single-valued field keeps its last value.
         */
        private fun parseVCard(text: String): VCard {
            var firstName: String? = null
            var lastName: String? = null
            var fullName: String? = null
            var organization: String? = null
            var title: String? = null
            val phones = mutableListOf<Pair<String, String?>>()
            val emails = mutableListOf<Pair<String, String?>>()
            var address: String? = null
            var note: String? = null
            var url: String? = null
            // Folded lines (a line break followed by a space) belong to the line before.
            text.replace("\r\n", "\n").replace("\n ", "").split('\n').forEach { line ->
                val key = line.substringBefore(':')
                val value = line.substringAfter(':', "").trim()
                val name = key.substringBefore(';').uppercase()
                // The parameters after the name give the type. "TEL;TYPE=WORK;PREF" yields "WORK",
                // and a bare "TEL;CELL" yields "CELL", because substringAfter returns the whole
                // text when there is no '='. PREF, VOICE and INTERNET are skipped, so they are
                // never taken as the type.
                val type = key.split(';').drop(1)
                    .map { it.substringAfter("=").uppercase() }
                    .firstOrNull { it.isNotBlank() && it != "PREF" && it != "VOICE" && it != "INTERNET" }
                when (name) {
                    "N" -> {
                        val parts = value.split(';')
                        // N is "last;first;..." in vCard order, and blank parts become null.
                        lastName = parts.getOrNull(0)?.takeIf { it.isNotBlank() }
                        firstName = parts.getOrNull(1)?.takeIf { it.isNotBlank() }
                    }
                    "FN" -> fullName = value
                    "ORG" -> organization = value.replace(';', ' ').trim()
                    "TITLE" -> title = value
                    "TEL" -> phones.add(value to type)
                    "EMAIL" -> emails.add(value to type)
                    "ADR" -> address = value.replace("\\n", "\n", ignoreCase = true).split(';').filter { it.isNotBlank() }.joinToString(" ")
                    "NOTE" -> note = value.replace("\\n", "\n", ignoreCase = true)
                    "URL" -> url = value
                }
            }
            // FN is used only when N gave neither name, and then goes whole into firstName.
            if (firstName == null && lastName == null) {
                firstName = fullName
            }
            // Phones and e-mails beyond the third are dropped. Each pair keeps its value together
            // with its type.
            return VCard(
                firstName, lastName, organization, title,
                phones.getOrNull(0)?.first, phones.getOrNull(0)?.second,
                phones.getOrNull(1)?.first, phones.getOrNull(1)?.second,
                phones.getOrNull(2)?.first, phones.getOrNull(2)?.second,
                emails.getOrNull(0)?.first, emails.getOrNull(0)?.second,
                emails.getOrNull(1)?.first, emails.getOrNull(1)?.second,
                emails.getOrNull(2)?.first, emails.getOrNull(2)?.second,
                address, note, url
            )
        }

        private fun parseMeCard(text: String): VCard {
            var firstName: String? = null
            var lastName: String? = null
            var organization: String? = null
            val phones = mutableListOf<String>()
            val emails = mutableListOf<String>()
            var address: String? = null
            var note: String? = null
            var url: String? = null
            // The text is split on every ';', so a value that contains ';' is cut at it, and the
            // trailing ";;" gives empty fields that match nothing. Only the first ':' separates
            // key from value.
            text.withoutPrefix(MECARD_PREFIX).split(';').forEach { field ->
                val value = field.substringAfter(':', "")
                when (field.substringBefore(':').uppercase()) {
                    "N" -> {
                        // N is "last,first". Without a comma, the whole value is lastName and
                        // firstName is null.
                        lastName = value.substringBefore(',').takeIf { it.isNotBlank() }
                        firstName = value.substringAfter(',', "").takeIf { it.isNotBlank() }
                    }
                    "ORG" -> organization = value
                    "TEL" -> phones.add(value)
                    "EMAIL" -> emails.add(value)
                    "ADR" -> address = value
                    "NOTE" -> note = value
                    "URL" -> url = value
                }
            }
            // MECARD has no types, so every type field and the title stay null.
            return VCard(
                firstName = firstName,
                lastName = lastName,
                organization = organization,
                phone = phones.getOrNull(0),
                secondaryPhone = phones.getOrNull(1),
                tertiaryPhone = phones.getOrNull(2),
                email = emails.getOrNull(0),
                secondaryEmail = emails.getOrNull(1),
                tertiaryEmail = emails.getOrNull(2),
                address = address,
                note = note,
                url = url
            )
        }
    }
}
