package app.util

/**
 * The one shared instance that getSharedInstance hands out (f.c()). No caller uses a member of it,
 * so it has none.
 */
class f private constructor() {
    companion object {
        private val shared = f()

        @JvmStatic
        fun c(): f = shared
    }
}
