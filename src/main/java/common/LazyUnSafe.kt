package common

/**
 * A lazy value without locking (for the main thread only) that can be dropped: after destroy the
 * next read of lazyHolder.value builds a new one. Views tied to a fragment's view use it, so a new
 * view gets a new binding.
 */
class UnsafeLazy<T>(private val initializer: () -> T) {
    var lazyHolder: Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
        private set

    fun destroy() {
        if (lazyHolder.isInitialized()) {
            lazyHolder = lazy(LazyThreadSafetyMode.NONE, initializer)
        }
    }
}

fun <T> lazyUnSafe(initializer: () -> T): UnsafeLazy<T> = UnsafeLazy(initializer)
