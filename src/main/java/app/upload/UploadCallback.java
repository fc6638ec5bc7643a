/*
 * Gets the send events of one batch upload and passes the batch to a FlushTask on the uploader's
 * executor: true when sending starts, false once a result arrives. When the batch is empty, or the
 * task cannot be submitted, it clears the running flag at once so that a later uploadBatch can go
 * ahead.
 */
package app.upload;

import adsdk.Callback;
import adsdk.EventBatch;

/**
 * Callback for a batch upload started by EventUploader.
 */
public final class UploadCallback implements Callback {

    public final EventUploader uploader;
    public final EventBatch batch;

    public UploadCallback(EventUploader uploader, EventBatch batch) {
        this.uploader = uploader;
        this.batch = batch;
    }

    @Override
    public final void onStart() {
        EventUploader uploader = this.uploader;
        EventBatch batch = this.batch;
        // The early return leaves running set; in this path only the FlushTask receives the batch.
        if (!EventBatch.isEmpty(batch)) {
            try {
                uploader.executor.submit(new FlushTask(uploader, true, batch));
                return;
            } catch (Throwable e) {
            }
        }
        uploader.running.set(false);
    }

    @Override
    public final void onResult(boolean success) {
        EventUploader uploader = this.uploader;
        EventBatch batch = this.batch;
        // success is not passed on; both outcomes give the FlushTask the same batch with false.
        if (!EventBatch.isEmpty(batch)) {
            try {
                uploader.executor.submit(new FlushTask(uploader, false, batch));
                return;
            } catch (Throwable e) {
            }
        }
        uploader.running.set(false);
    }
}
