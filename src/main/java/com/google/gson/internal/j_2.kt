package com.google.gson.internal

import app.ads.AdAdapter
import app.ads.AdNetworkStub
import app.ads.AnythinkSdkInitializer
import app.ads.BiddingTokenAdapter
import app.ads.FacebookBidder
import app.ads.TradPlusAdapter
import android.app.Application
import com.google.gson.Gson

/**
 * Holds the adapters cached by a() plus unrelated helpers.
 */
object j_2 {

    /** The shared lenient Gson of the event SDK's responses (network.VersionCheckCallback). */
    @JvmField
    var n: Gson? = null

    var u: Application? = null

    var v: AdNetworkStub? = null

    var w: FacebookBidder? = null

    var x: AnythinkSdkInitializer? = null

    var y: BiddingTokenAdapter? = null

    var z: TradPlusAdapter? = null

    // Last value reached when stepping from start towards end with the given step.
    fun g(start: Int, end: Int, step: Int): Int {
        if (step > 0) {
            if (start < end) {
                val i1 = end % step
                // Kotlin % keeps the sign of the dividend, so negative remainders are shifted into
                // [0, step) before subtracting.
                val i2 = if (i1 >= 0) i1 else i1 + step
                val i3 = start % step
                var remainder = (i2 - (if (i3 >= 0) i3 else i3 + step)) % step
                if (remainder < 0) remainder += step
                // Example: g(0, 10, 3) has remainders 1 and 0, so remainder 1 and the result is 9
                // (0, 3, 6, 9).
                return end - remainder
            }
        } else if (step < 0) {
            if (start > end) {
                val stepAbs = -step
                val i1 = start % stepAbs
                val i2 = if (i1 >= 0) i1 else i1 + stepAbs
                val i3 = end % stepAbs
                var remainder = (i2 - (if (i3 >= 0) i3 else i3 + stepAbs)) % stepAbs
                if (remainder < 0) remainder += stepAbs
                // Example: g(10, 0, -3) gives remainder 1 and returns 1 (10, 7, 4, 1).
                return end + remainder
            }
        } else {
            throw IllegalArgumentException("Step is zero.")
        }
        // An empty progression, with start already past end in the step direction, returns end
        // unchanged.
        return end
    }

    // Checks the UTF-8 bytes in [start, end): 0 when well-formed, -1 when malformed,
    // otherwise the state of an incomplete trailing sequence.
    fun i(bs: ByteArray, start: Int, end: Int): Int {
        var i = start
        // Skips the leading run of ASCII bytes; if it reaches end the input is well-formed.
        while (i < end && bs[i] >= 0) i++
        return if (i < end) {
            while (i < end) {
                var byte1 = i + 1
                var b = bs[i].toInt()
                when {
                    b < 0 -> {
                        when {
                            // Lead bytes 0xC0..0xDF start two-byte sequences; 0xC0 and 0xC1 are
                            // rejected as overlong, and continuation bytes must be at most -0x41
                            // (0x80..0xBF).
                            b < -0x20 -> {
                                if (byte1 >= end) {
                                    // A lone two-byte lead at the end is returned as the pending
                                    // state.
                                    return b
                                }
                                if (b < -0x3e || bs[byte1++] > -0x41) {
                                    return -1
                                }
                            }
                            b < -0x10 -> {
                                if (byte1 < end - 1) {
                                    val byte2 = bs[byte1++].toInt()
                                    // After 0xE0 the second byte must be at least 0xA0 (no
                                    // overlong forms); after 0xED it must be below 0xA0 (no
                                    // surrogates).
                                    if (byte2 > -0x41 || b == -0x20 && byte2 < -0x60 || b == -0x13 && byte2 >= -0x60) {
                                        return -1
                                    }
                                    if (bs[byte1++] > -0x41) {
                                        return -1
                                    }
                                } else {
                                    return h(bs, byte1, end)
                                }
                            }
                            else -> {
                                if (byte1 >= end - 2) {
                                    return h(bs, byte1, end)
                                }
                                val byte2 = bs[byte1++].toInt()
                                if (byte2 > -0x41) {
                                    return -1
                                }
                                val i1 = byte2 + 112
                                // Rejects four-byte leads above 0xF4 and second bytes that would
                                // give overlong forms or values past U+10FFFF.
                                if (i1 + (b shl 28) shr 30 != 0) {
                                    return -1
                                }
                                if (bs[byte1++] > -0x41) {
                                    return -1
                                }
                                if (bs[byte1++] > -0x41) {
                                    return -1
                                }
                            }
                        }
                    }
                }
                // byte1 now points past the whole sequence; a non-negative byte inside the loop
                // advances by one.
                i = byte1
            }
            0
        } else {
            0
        }
    }

    // j and e (name quoting/escaping) were library internals with no caller: taken out

    /**
     * Runs action only when condition is false.
     */
    fun b(condition: Boolean, action: () -> Unit) {
        if (!condition) {
            action()
        }
    }

    /**
     * Runs action only when condition is true.
     */
    fun d(condition: Boolean, action: () -> Unit) {
        if (condition) {
            action()
        }
    }

    // Lazily created adapter for the given network id, or null for unknown ids.
    @JvmStatic
    fun a(networkId: Int): AdAdapter? = when (networkId) {
        // Each known id keeps a single instance, created on first request and reused after that.
        4 -> v ?: AdNetworkStub().also { v = it }
        6 -> y ?: BiddingTokenAdapter().also { y = it }
        11 -> w ?: FacebookBidder().also { w = it }
        22 -> z ?: TradPlusAdapter().also { z = it }
        26 -> x ?: AnythinkSdkInitializer().also { x = it }
        else -> null
    }

    // 11 when the name has an underscore, 12 when it has an upper-case letter first, else 10.
    fun f(name: String): Int {
        val len = name.length
        var i = 0
        while (i < len) {
            val letter = name[i]
            // The first '_' or upper-case letter decides, e.g. "fooBar_x" gives 12 because 'B'
            // comes before '_'.
            return when {
                letter == '_' -> 11
                letter in 'A'..'Z' -> 12
                else -> {
                    i++
                    continue
                }
            }
        }
        return 10
    }

    /**
     * Packs the bytes of an incomplete trailing sequence into one int: lead byte, then the next
     * bytes shifted by 8 and 16.
     */
    fun h(bs: ByteArray, index: Int, end: Int): Int {
        // int access to avoid having to cast to byte when operating on it
        val b1 = bs[index - 1].toInt()

        return when (end - index) {
            // A lead byte above 0xF4 can never start a valid sequence, so it is reported as
            // malformed.
            0 -> if (b1 > -0xc) -1 else b1
            1 -> bs[index].toInt()
                .let { b2 -> if (b1 <= -0xc && b2 <= -0x41) b1 xor (b2 shl 8) else -1 }
            2 -> bs[index].toInt()
                .let { b2 ->
                    bs[index + 1].toInt()
                        .let { b3 ->
                            if (b1 <= -0xc && b2 <= -0x41 && b3 <= -0x41)
                                b1 xor (b2 shl 8) xor (b3 shl 0x10)
                            else -1
                        }
                }
            else -> throw AssertionError()
        }
    }

    // construct() (Gson's TreeSet object constructor) and create() (an SDK component's instance factory) ran library
    // internals: taken out
}
