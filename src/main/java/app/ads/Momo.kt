package app.ads

import java.util.concurrent.atomic.AtomicBoolean

/** Whether the ad layer's MMKV store has been set up (only one caller may try at a time). */
object Momo {
    @JvmField
    val initialized = AtomicBoolean(false)
}
