/*
 * Sends the typed contains and remove calls through entry-level hooks, so subclasses can test or
 * remove any map entry whatever its declared type.
 */
package collections.view

abstract class AbstractEntrySet<E : Map.Entry<K, V>, out K, out V> : ve.f<E>() {
    final override operator fun contains(element: E): Boolean = containsEntry(element)
    abstract fun containsEntry(entry: Map.Entry<@UnsafeVariance K, @UnsafeVariance V>): Boolean

    final override fun remove(element: E): Boolean = removeEntry(element)
    open fun removeEntry(entry: Map.Entry<*, *>): Boolean = super.remove(entry as E)
}
