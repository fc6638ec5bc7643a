package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends errors the app caught itself (and notes about them) to the crash report (Crashlytics).
 */
class ErrorReporter private constructor() {

    companion object {
        private val shared by lazy { ErrorReporter() }

        @JvmStatic
        fun getInstance(): ErrorReporter = shared
    }

    /** Records [throwable] as a non-fatal error. */
    fun report(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /** Adds [message] to the log sent with the next report. */
    fun reportMessage(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }
}
