/*
 * Forwards each message to a reflected handleMessage on target and returns true. A thrown
 * exception is rethrown unless the interceptor consumes it.
 */
package app.main

import android.os.Handler
import android.os.Message
import java.lang.reflect.Method

class HookCallback(
    private val target: Any,
    private val method: Method,
    private val interceptor: (Throwable) -> Boolean,
) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        try {
            method.invoke(target, message)
            return true
        } catch (e: Throwable) {
            if (!interceptor(e)) {
                throw e
            }
            return true
        }
    }
}
