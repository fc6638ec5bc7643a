package fensatix

import java.util.Collections
import java.util.WeakHashMap

/**
 * Remembers objects that reported a handled exception.
 *
 * The set is backed by a WeakHashMap, so it holds no hard references to them.
 */
object CrashGuard {

    @JvmField
    var enabled: Boolean = false

    @JvmField
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun report(callerObject: Any, throwable: Throwable?) {
        // While disabled, nothing is recorded, so isShielded stays false for objects reported
        // meanwhile.
        if (!enabled) return
        shieldedObjects.add(callerObject)
        /* taken out: the exception analysis and instrument report of the throwable (Facebook SDK internals)
        val sdk = i_2.a
        // The object is recorded even when this check fails; only the throwable handling depends
        // on it.
        if (b0_2.c()) {
            ExceptionAnalyzer.a(throwable)
            InstrumentData(throwable, InstrumentData.a_2.FensaTix).c()
        }
        */
    }

    /** Returns true if [obj] previously reported a handled exception. */
    @JvmStatic
    fun isShielded(obj: Any): Boolean = shieldedObjects.contains(obj)
}
