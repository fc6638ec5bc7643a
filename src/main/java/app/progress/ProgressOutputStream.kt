/*
 * Measures a payload without keeping it. Each write adds its length to the maxProgress of the
 * current request's RequestProgress and to bytesWritten. That RequestProgress is created on first
 * use and kept in progressMap. Bytes written while no request is set are dropped from both counts.
 */
package app.progress

import android.os.Handler
import com.facebook.GraphRequest
import java.io.OutputStream

/**
 * An [OutputStream] that discards the written data and only counts it, per request,
 * as the maximum progress of that request.
 */
class ProgressOutputStream(private val handler: Handler?) : OutputStream(), ProgressListener {
    val progressMap: HashMap<GraphRequest, RequestProgress> = HashMap()

    private var request: GraphRequest? = null
    private var progress: RequestProgress? = null
    private var bytesWritten = 0

    fun getBytesWritten(): Int = bytesWritten

    /**
     * Reuses an existing entry, so later writes for the same request add to the same maxProgress.
     */
    public override fun setRequest(request: GraphRequest?) {
        this.request = request
        this.progress = if (request != null) progressMap[request] else null
    }

    override fun write(buffer: ByteArray) {
        addBytes(buffer.size.toLong())
    }

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        addBytes(length.toLong())
    }

    override fun write(oneByte: Int) {
        addBytes(1)
    }

    private fun addBytes(numBytes: Long) {
        if (request == null) {
            return
        }

        if (progress == null) {
            progress = RequestProgress(handler, request!!)
            progressMap[request!!] = progress!!
        }

        val p = progress
        if (p != null) {
            p.maxProgress += numBytes
        }

        bytesWritten += numBytes.toInt()
    }
}
