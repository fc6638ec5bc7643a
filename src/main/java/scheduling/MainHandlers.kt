/*
 * Creates a main-thread Handler whose messages are asynchronous and keeps it, wrapped, in
 * mainHandler; if creation throws, mainHandler is null instead.
 */
package scheduling

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.Constructor

private val mainHandler: HandlerWrapper? =
    runCatching { HandlerWrapper(createMainHandler(Looper.getMainLooper())) }.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

@VisibleForTesting
fun createMainHandler(looper: Looper): Handler {
    // API 28 and later expose Handler.createAsync; older versions reach the hidden (Looper,
    // Callback, Boolean) constructor by reflection.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    } else {
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // Without the async constructor, fall back to a plain handler
            return Handler(looper)
        }
        // The true flag marks posted messages async, so they are not held back by synchronization
        // barriers.
        constructor.newInstance(looper, null, true)
    }
}
