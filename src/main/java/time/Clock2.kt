/*
 * Five names for one wall-clock read. Each returns epoch milliseconds that move when the device
 * clock is changed, and Clock names this same object.
 */
package time

/**
 * The app's wall clock: every name gives System.currentTimeMillis().
 */
object Clock2 {
    @JvmStatic fun now(): Long = System.currentTimeMillis()
    @JvmStatic fun currentTimeMillis(): Long = System.currentTimeMillis()
    @JvmStatic fun currentTime(): Long = System.currentTimeMillis()
    @JvmStatic fun curTimeMillis(): Long = System.currentTimeMillis()
    @JvmStatic fun nowMillis(): Long = System.currentTimeMillis()
}

typealias Clock = Clock2
