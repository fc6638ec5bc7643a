/*
 * Holds one request's byte counts and reports them to that request's callback, directly or through
 * the handler, once they have advanced.
 */
package app.progress

import android.os.Handler
import com.facebook.GraphRequest
import com.facebook.internal.v_2

class RequestProgress(private val handler: Handler?, val request: GraphRequest) {
    val callbackThreshold: Long

    var currentProgress: Long = 0
    var lastReportedProgress: Long = 0
    var maxProgress: Long = 0

    init {
        v_2.e()
        callbackThreshold = FacebookSdk.onProgressThreshold.get()
    }

    /**
     * Reports only when progress has moved, maxProgress is positive and request.g is a
     * GraphRequest.e. Otherwise lastReportedProgress stays put, so a later call can still report.
     */
    fun reportProgress() {
        if (currentProgress > lastReportedProgress) {
            val callback = request.g
            if (maxProgress > 0 && callback is GraphRequest.e) {
                if (handler == null) {
                    callback.b()
                } else {
                    handler.post(ProgressReportRunnable(callback, currentProgress, maxProgress))
                }
                lastReportedProgress = currentProgress
            }
        }
    }
}
