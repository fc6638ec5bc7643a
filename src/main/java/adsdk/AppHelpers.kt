/*
 * Small stateless helpers that turn integer codes into labels and back, build strings from parts,
 * and pass text on to the app's reporting and logging calls. Each lookup maps a fixed set of small
 * integers, starting at 1, to a label. An unknown value either returns the text "null" or throws
 * NullPointerException. parseMethodCode and httpMethodName use the same eight-verb numbering, so
 * GET round-trips as 1. Every helper works only on its arguments, the app context from CTX, or the
 * builders and scanner handed in.
 */
package adsdk

import android.view.View
import com.anythink.basead.ui.component.emdcardimprove.RedPacketPage
import com.anythink.core.common.t.l_2
import com.google.android.gms.internal.mlkit_vision_common.zzae
import com.google.android.gms.internal.mlkit_vision_common.zzai
import com.mbridge.msdk.foundation.tools.o0_2
import com.obmeren.ms.CTX
import com.tradplus.ads.common.serialization.parser.JSONScanner
import kotlin.jvm.internal.Intrinsics
import report.Reporter
import java.util.Arrays
import java.util.ServiceConfigurationError

/**
 * Uses the app context held by CTX, not a caller's context; expression is only the text of the
 * failure message if the lookup yields null.
 */
fun getAppString(resId: Int, expression: String): String {
    val string = CTX.appContext().getString(resId)
    Intrinsics.checkNotNullExpressionValue(string, expression)
    return string
}

/**
 * Matching is exact and case-sensitive, so "get" reaches the else branch and throws
 * IllegalArgumentException, while null throws NullPointerException.
 */
fun parseMethodCode(name: String?): Int {
    when (name) {
        null -> throw NullPointerException("Name is null")
        "GET" -> return 1
        "POST" -> return 2
        "PUT" -> return 3
        "DELETE" -> return 4
        "PATCH" -> return 5
        "HEAD" -> return 6
        "OPTIONS" -> return 7
        "TRACE" -> return 8
        else -> throw IllegalArgumentException("No enum constant org.jsoup.Connection.Method.$name")
    }
}

/**
 * Looks the id up from the type and name with the page's context, then searches only this page's
 * view tree, so the result is null when no such view is under it.
 */
fun RedPacketPage.findViewByResName(type: String, name: String): View? {
    val id = l_2.a(context, type, name)
    return this.findViewById(id)
}

/**
 * Appends to the caller's own builder, so the caller sees the change too; a null message appends
 * the text "null".
 */
fun log(t: Throwable, builder: StringBuilder, tag: String) {
    builder.append(t.message)
    o0_2.a(tag, builder.toString())
}

fun com.anythink.core.d.b_2.getPlacementConfig(): com.anythink.core.d.a_2 {
    return this.b(com.anythink.core.common.c.t_2.b().p())
}

/**
 * Reads at the sum of the three parts, e.g. base 10, offset 2 and index 3 read charAt(13); range
 * handling is left to the scanner.
 */
fun currentChar(base: Int, offset: Int, index: Int, scanner: JSONScanner): Char {
    return scanner.charAt(base + offset + index)
}

fun Int.toUlong(): zzai {
    val builder = zzae()
    builder.zza(this)
    return builder.zzb()
}

/**
 * Uses the runtime class of the boxed number, so 5.className("!") gives "java.lang.Integer!".
 */
fun Number.className(suffix: String): String {
    return javaClass.name + suffix
}

/**
 * Appends in argument order, e.g. ("w=", 3, ", h=", 4, "") gives "w=3, h=4".
 */
fun concatInts(prefix: String, first: Int, middle: String, second: Int, suffix: String): String {
    return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()
}

fun concatStrings(first: String, second: String, third: String, fourth: String): String {
    return StringBuilder(first).append(second).append(third).append(fourth).toString()
}

/**
 * Mutates the caller's builder before returning its whole text, earlier content included.
 */
fun appendIntAndBuild(builder: StringBuilder, value: Int, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Returns the builder itself, so callers can keep appending.
 */
fun builderWithLong(prefix: String, value: Long, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun reportConcat(prefix: String, suffix: String) {
    Reporter.report(StringBuilder(prefix).append(suffix).toString())
}

fun logConcat(prefix: String, suffix: String, tag: String) {
    o0_2.a(tag, StringBuilder(prefix).append(suffix).toString())
}

/**
 * Checks in order, so the first null value is the one named in the exception.
 */
fun checkParametersNotNull(
    first: String?, firstName: String,
    second: String?, secondName: String,
    third: String?, thirdName: String
) {
    Intrinsics.checkNotNullParameter(first, firstName)
    Intrinsics.checkNotNullParameter(second, secondName)
    Intrinsics.checkNotNullParameter(third, thirdName)
}

fun appendLong(builder: StringBuilder, prefix: String, value: Long, suffix: String) {
    builder.append(prefix)
    builder.append(value)
    builder.append(suffix)
}

/**
 * Any value outside 1 to 10, including 0, returns the text "null", not a null reference.
 */
fun jsonTokenName(token: Int): String {
    return when (token) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}

fun decodeStageName(stage: Int): String {
    return when (stage) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }
}

/**
 * Values 1 to 9 are valid; any other value throws NullPointerException.
 */
fun typeCode(value: Int): String {
    return when (value) {
        1 -> "jz3t"
        2 -> "olho"
        3 -> "mzot"
        4 -> "lrjh"
        5 -> "f6kn"
        6 -> "zbbt"
        7 -> "wuk3"
        8 -> "i1f8"
        9 -> "Unknown"
        else -> throw NullPointerException()
    }
}

/**
 * Same 1 to 9 contract as typeCode, with its own table.
 */
fun groupCode(value: Int): String {
    return when (value) {
        1 -> "wscr"
        2 -> "xgpv"
        3 -> "qu2d"
        4 -> "kp7a"
        5 -> "h8xh"
        6 -> "liz7"
        7 -> "j0uw"
        8 -> "okpt"
        9 -> "Unknown"
        else -> throw NullPointerException()
    }
}

/**
 * Same 1 to 9 contract as typeCode, with its own table.
 */
fun kindCode(value: Int): String {
    return when (value) {
        1 -> "rqak"
        2 -> "rn5x"
        3 -> "dtcq"
        4 -> "j59s"
        5 -> "igsb"
        6 -> "cq4d"
        7 -> "jt1u"
        8 -> "pjth"
        9 -> "Unknown"
        else -> throw NullPointerException()
    }
}

/**
 * Only 2, 3 and 5 give true; unlike the lookups above, 9 throws along with every value outside 1
 * to 8.
 */
fun flagFor(value: Int): Boolean {
    return when (value) {
        1 -> false
        2 -> true
        3 -> true
        4 -> false
        5 -> true
        6 -> false
        7 -> false
        8 -> false
        else -> throw NullPointerException()
    }
}

/**
 * Division truncates first, e.g. (7, 2, 3, 1) gives 7/2=3, 3*3=9, 9+1=10; a divisor of 0 throws
 * ArithmeticException.
 */
fun scaleAndOffset(value: Int, divisor: Int, multiplier: Int, offset: Int): Int {
    return value / divisor * multiplier + offset
}

/**
 * Long.hashCode XORs the high and low halves, so 5L hashes to 5 and (5, 1, 3) gives 18; overflow
 * wraps.
 */
fun hashWithOffset(value: Long, offset: Int, multiplier: Int): Int {
    return (value.hashCode() + offset) * multiplier
}

/**
 * Wraps the one value from bi.a_2() in an iterator; any throwable becomes a
 * ServiceConfigurationError that keeps the original as its cause.
 */
fun loadServices(): Iterator<fi.s> {
    try {
        return Arrays.asList<fi.s>(bi.a_2()).iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }
}

fun gradeName(grade: Int): String {
    return when (grade) {
        1 -> "A"
        2 -> "B"
        3 -> "C"
        4 -> "NONE"
        else -> throw NullPointerException()
    }
}

/**
 * Throws for codes outside 1 to 8, while methodLabel, with the same table, returns "null" instead.
 */
fun httpMethodName(method: Int): String {
    return when (method) {
        1 -> "GET"
        2 -> "POST"
        3 -> "PUT"
        4 -> "DELETE"
        5 -> "PATCH"
        6 -> "HEAD"
        7 -> "OPTIONS"
        8 -> "TRACE"
        else -> throw NullPointerException()
    }
}

fun registrationStatusName(status: Int): String {
    return when (status) {
        1 -> "ATTEMPT_MIGRATION"
        2 -> "NOT_GENERATED"
        3 -> "UNREGISTERED"
        4 -> "REGISTERED"
        5 -> "REGISTER_ERROR"
        else -> "null"
    }
}

fun methodLabel(method: Int): String {
    return when (method) {
        1 -> "GET"
        2 -> "POST"
        3 -> "PUT"
        4 -> "DELETE"
        5 -> "PATCH"
        6 -> "HEAD"
        7 -> "OPTIONS"
        8 -> "TRACE"
        else -> "null"
    }
}
