/*
 * Memoizes factory results in two levels: first by the Java class derived from the key, then by
 * the list of type arguments. The outer level is a ConcurrentHashMap, and both levels insert with
 * putIfAbsent, so concurrent callers end up sharing whichever entry was stored first.
 */
package serial

import java.util.concurrent.ConcurrentHashMap

class SerializerCache<T>(
    compute: (of.d_2<Any>, List<of.o_2>) -> li.d_2<T>,
) : n1_2<T> {

    @JvmField
    val factory: (of.d_2<Any>, List<of.o_2>) -> li.d_2<T> = compute

    @JvmField
    val cacheByClass = ConcurrentHashMap<Class<*>, m1_2<T>>()

    override fun a(key: of.d_2<Any>, types: ArrayList<of.o_2>): ue.p_2<li.d_2<T>> {
        val classKey = gf.a_2.b(key)
        var entries: m1_2<T>? = cacheByClass[classKey]
        if (entries == null) {
            entries = m1_2<T>()
            // If another thread stored a holder first, that holder is used so all callers share
            // one inner map.
            val existing = cacheByClass.putIfAbsent(classKey, entries)
            if (existing != null) {
                entries = existing
            }
        }

        val map = entries.a

        var result = map[types]
        // Under contention the factory may run more than once for the same types; only the first
        // stored result is kept and returned.
        if (result == null) {
            // A failing factory is cached as a failed result instead of being rethrown
            val value: Any? = try {
                factory.invoke(key, types)
            } catch (e: Throwable) {
                kotlin.ResultKt.a(e)
            }
            result = ue.p_2<li.d_2<T>>(value)
            val existing = map.putIfAbsent(types, result)
            if (existing != null) {
                result = existing
            }
        }

        return result
    }
}
