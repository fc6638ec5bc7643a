/*
 * Reports and relaunches the app on DeadSystemException or OutOfMemoryError, and passes every
 * other uncaught throwable to the handler that was the default when this object was built. Its
 * init block also uses reflection to replace the callback of ActivityThread's main-thread Handler
 * with a HookCallback. Exceptions thrown while that Handler processes messages then reach an
 * interceptor, which reports and swallows those whose class simple name or message matches a fixed
 * list, either on the throwable itself or on any cause.
 */
package app.main

import android.os.DeadSystemException
import android.os.Handler
import android.os.Message
import android.util.Log
import crash.ErrorReporter

class CrashHandler : Thread.UncaughtExceptionHandler {

    companion object {
        /**
         * Class names match on the simple name only, and messages match by substring, so "Bad
         * notification(tag=42)" matches. HookCallback calls through Method.invoke, so exceptions
         * arrive wrapped in InvocationTargetException and are usually matched by recursing into
         * the cause chain.
         */
        private fun shouldIgnore(
            throwable: Throwable?,
            ignoredClassNames: Set<String>,
            ignoredMessages: Set<String>,
        ): Boolean {
            if (throwable == null) return false

            if (throwable.javaClass.simpleName in ignoredClassNames) {
                return true
            }

            val message = throwable.message
            for (ignored in ignoredMessages) {
                if (message != null && ignored in message) {
                    return true
                }
            }

            val cause = throwable.cause
            return cause != null && shouldIgnore(cause, ignoredClassNames, ignoredMessages)
        }

        /**
         * Returns true when the error was handled here, so uncaughtException skips the default
         * handler.
         */
        private fun handleFatalError(e: Throwable): Boolean {
            Log.w("ColorUncaughtException", e.stackTraceToString())
            if (e is DeadSystemException) {
                ErrorReporter.getInstance().report(e)
                com.blankj.utilcode.util.AppUtils.relaunchApp(true)
                return true
            } else if (e is OutOfMemoryError) {
                val curMemory = Runtime.getRuntime()
                val maxMemory = curMemory.maxMemory()
                // Integer division truncates. With a maxMemory of 536870912 and a freeMemory of
                // 10485760, this gives "cur_memory: 502M/512M".
                val res = "cur_memory: " + (maxMemory - curMemory.freeMemory()) / (1024 * 1024) + "M/" + maxMemory / (1024 * 1024) + "M"
                Log.d("ColorUncaughtException", res)
                ErrorReporter.getInstance().reportMessage(res)
                ErrorReporter.getInstance().report(e)
                com.blankj.utilcode.util.AppUtils.relaunchApp(true)
                return true
            }
            return false
        }
    }

    private val defaultHandler: Thread.UncaughtExceptionHandler?

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // An Exception thrown while reporting or relaunching is printed and swallowed, and the
        // default handler is then not called.
        try {
            if (!handleFatalError(ex)) {
                defaultHandler?.uncaughtException(thread, ex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        val ignoredClassNames: Set<String> =
            setOf(
                "BadForegroundServiceNotificationException",
                "CannotPostForegroundServiceNotificationException",
                "ForegroundServiceDidNotStartInTimeException",
            )

        val ignoredMessages: Set<String> =
            setOf(
                "Bad notification(tag=",
                "Context.startForegroundService() did not then call Service.startForeground()",
                "com.onesignal.",
                "com.inmobi.media.",
            )
        // Returning true tells HookCallback that the throwable is consumed and must not be
        // rethrown.
        val handleInterceptor: (Throwable) -> Boolean = {
            if (shouldIgnore(it, ignoredClassNames, ignoredMessages)) {
                Log.e("ColorUncaughtException", "hookHandleMessage: ${it.stackTraceToString()}")
                ErrorReporter.getInstance().report(it)
                true
            } else {
                false
            }
        }
        // These are hidden framework members. Any failure is caught and reported, and
        // uncaught-exception handling still works without the hook.
        try {
            val activityThreadClazz = Class.forName("android.app.ActivityThread")
            val hClazz = Class.forName("android.app.ActivityThread\$H")

            val mHField = activityThreadClazz.getDeclaredField("mH")
            mHField.setAccessible(true)

            val activityThreadObj = activityThreadClazz.getDeclaredMethod("currentActivityThread").invoke(null)
            val mHObj = mHField.get(activityThreadObj)

            val mCallbackField = Handler::class.java.getDeclaredField("mCallback")
            val handleMessageMethod = hClazz.getMethod("handleMessage", Message::class.java)

            mCallbackField.setAccessible(true)
            // Handler.dispatchMessage skips H's own handleMessage when the callback returns true,
            // so HookCallback must make that call itself.
            val hookCallback = HookCallback(mHObj, handleMessageMethod, handleInterceptor)
            mCallbackField.set(mHObj, hookCallback)
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorReporter.getInstance().reportMessage("hookHandleMessage exp -> " + e.stackTraceToString())
        }
        // Captures the default handler as it is at construction, before this instance can be
        // installed in its place.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    }
}
