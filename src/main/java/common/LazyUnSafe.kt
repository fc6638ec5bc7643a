package common

/**
 * A value built on its first read, without locking (the camera fragments read it on the main
 * thread only). lazyHolder is the Lazy that builds and keeps it.
 */
class LazyUnSafe<T>(private val initializer: () -> T) {
    var lazyHolder: Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
        private set

    /** Forgets the built value (its view is gone); the next read builds it again. */
    fun destroy() {
        lazyHolder = lazy(LazyThreadSafetyMode.NONE, initializer)
    }
}

fun <T> lazyUnSafe(initializer: () -> T): LazyUnSafe<T> = LazyUnSafe(initializer)
