/*
 * Routes log messages to android.util.Log at a chosen priority, with one global switch that
 * silences everything; every helper funnels into log(level, tag, message), mostly at DEBUG with
 * the default "ScannerLog" tag.
 */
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
     * Checked on every call, so setting false drops all output, ERROR included.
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

    /**
     * JvmName avoids a JVM signature clash with debug(msg, tag), since both compile to a method
     * taking two Strings.
     */
    @JvmName("debugExt")
    fun String.debug(tag: String) = log(Level.DEBUG, tag, this)
    @JvmName("errorExt")
    fun String.error(tag: String) = log(Level.ERROR, tag, this)

    fun logSugar(content: String) = content.debug("ScannerLog")

    @JvmStatic
    @JvmOverloads
    fun debug(msg: String, tag: String = "ScannerLog") = log(Level.DEBUG, tag, msg)

    @JvmStatic
    @JvmOverloads
    fun error(msg: String, tag: String = "ScannerLog") = log(Level.ERROR, tag, msg)

    /**
     * Argument order is message first, unlike log(level, tag, message).
     */
    @JvmStatic
    fun log(msg: String, tag: String) = log(Level.DEBUG, tag, msg)

    @JvmStatic
    @JvmOverloads
    fun logd(msg: String, tag: String = "ScannerLog") = log(Level.DEBUG, tag, msg)

    /**
     * Without JvmStatic, Java callers reach d and i through Logger.INSTANCE.
     */
    @JvmOverloads
    fun d(msg: String, tag: String = "ScannerLog") = log(Level.DEBUG, tag, msg)

    @JvmOverloads
    fun i(msg: String, tag: String = "ScannerLog") = log(Level.INFO, tag, msg)

    @JvmStatic
    fun logScanner(msg: String) = log(Level.DEBUG, "ScannerLog", msg)

    @JvmStatic
    fun logNetwork(msg: String) = log(Level.DEBUG, "ScannerNetwork", msg)

    @JvmStatic
    fun report(msg: String) = log(Level.DEBUG, "ScannerReport", msg)
}
