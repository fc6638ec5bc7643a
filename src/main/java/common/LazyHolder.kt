package common

/**
 * A lazy value that can be dropped: [lazyHolder] is read through `.value`, and swapping in a fresh
 * lazy (or [destroy]) makes the next read run [initializer] again, e.g. to inflate a view stub of a
 * recreated view.
 */
class LazyHolder<T>(val initializer: () -> T) {
    var lazyHolder: Lazy<T> = lazy(LazyThreadSafetyMode.NONE, LazyInitializer(this))

    fun destroy() {
        lazyHolder = lazy(LazyThreadSafetyMode.NONE, LazyInitializer(this))
    }
}

/** Runs the holder's initializer; handed to `lazy` when the holder is reset. */
class LazyInitializer<T>(private val holder: LazyHolder<T>) : () -> T {
    override fun invoke(): T = holder.initializer()
}

fun <T> lazyUnSafe(initializer: () -> T): LazyHolder<T> = LazyHolder(initializer)
