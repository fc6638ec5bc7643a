package app.util2

import android.util.Log

/**
 * Simple logger with log level support
 */
object Logger {

    enum class Level {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    /**
     * When false, every level is dropped, ERROR included.
     */
    var enabled = true

    fun log(level: Level, tag: String, message: String) {
        if (!enabled) return

        when (level) {
            Level.VERBOSE -> Log.v(tag, message)
            Level.DEBUG -> Log.d(tag, message)
            Level.INFO -> Log.i(tag, message)
            Level.WARN -> Log.w(tag, message)
            Level.ERROR -> Log.e(tag, message)
        }
    }

    fun String.debug(tag: String) = log(Level.DEBUG, tag, this)
    fun String.error(tag: String) = log(Level.ERROR, tag, this)

    /**
     * Always logs at DEBUG under the "ScannerLog" tag.
     */
    fun logSugar(content: String) = content.debug("ScannerLog")
}
