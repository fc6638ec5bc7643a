/*
 * Passes every write through to the wrapped stream and counts its bytes twice. One count goes to
 * the RequestProgress of the request last given to setRequest. The other is a running total for
 * the whole RequestBatch. Each count notifies its listeners once it has grown by at least
 * callbackThreshold since its last report, or once it reaches its maximum. close sends a final
 * report for every request and for the batch.
 */
package app.progress

import androidx.camera.core.processing.b_2
import com.facebook.GraphRequest
import com.facebook.internal.v_2
import java.io.FilterOutputStream

/**
 * A [FilterOutputStream] that provides progress information.
 */
class ProgressFilterOutputStream(
    out: FilterOutputStream,
    requests: RequestBatch,
    progressMap: HashMap<GraphRequest, RequestProgress>,
    maxProgress: Long
) : FilterOutputStream(out), ProgressListener {
    private val requests: RequestBatch
    private val progressMap: Map<GraphRequest, RequestProgress>
    private val maxProgress: Long
    private val callbackThreshold: Long

    private var lastReportedProgress: Long = 0
    private var progress: RequestProgress? = null
    private var batchProgress: Long = 0

    /**
     * A null request, or one missing from progressMap, leaves progress null, so the writes that
     * follow count only toward the batch total.
     */
    public override fun setRequest(request: GraphRequest?) {
        this.progress = if (request != null) progressMap[request] else null
    }

    override fun write(buffer: ByteArray) {
        out.write(buffer)
        addProgress(buffer.size.toLong())
    }

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        out.write(buffer, offset, length)
        addProgress(length.toLong())
    }

    override fun write(oneByte: Int) {
        out.write(oneByte)
        addProgress(1)
    }

    /**
     * The wrapped stream is closed first. Then every request gets a final reportProgress and the
     * batch a final notification, so totals still below a threshold reach listeners.
     */
    override fun close() {
        super.close()
        for (p in progressMap.values) {
            p.reportProgress()
        }
        notifyCallbacks()
    }

    /**
     * Example with callbackThreshold 100 and nothing reported yet: writes of 60 and 50 bytes bring
     * batchProgress to 110. That passes 0 + 100 and notifies. Reaching maxProgress also notifies,
     * even below the threshold.
     */
    private fun addProgress(numBytes: Long) {
        val p = progress
        if (p != null) {
            p.currentProgress += numBytes
            if (p.currentProgress >= p.lastReportedProgress + p.callbackThreshold ||
                p.currentProgress >= p.maxProgress
            ) {
                p.reportProgress()
            }
        }

        batchProgress += numBytes

        if (batchProgress >= lastReportedProgress + callbackThreshold || batchProgress >= maxProgress) {
            notifyCallbacks()
        }
    }

    private fun notifyCallbacks() {
        // Skips notifying when nothing was added since the last report, such as in close right
        // after a threshold report. Only ProgressCallback entries are used. With a
        // callbackHandler, an object built from the callback and this stream is posted to it
        // instead of calling onProgress inline.
        if (batchProgress > lastReportedProgress) {
            for (callback in requests.callbacks) {
                if (callback is RequestBatch.ProgressCallback) {
                    val callbackHandler = requests.callbackHandler
                    if (callbackHandler == null) {
                        callback.onProgress()
                    } else {
                        callbackHandler.post(b_2(6, callback, this))
                    }
                }
            }
            lastReportedProgress = batchProgress
        }
    }

    init {
        this.requests = requests
        this.progressMap = progressMap
        this.maxProgress = maxProgress
        v_2.e()
        callbackThreshold = FacebookSdk.onProgressThreshold.get()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
