/*
 * Finishes one upload round on the EventUploader and decides whether to schedule another. When
 * isRetry is true, it clears pendingBatch, deletes the batch's rows from the store and cancels the
 * batch's tasks. In every case it then clears the running flag. It schedules the next upload after
 * a random delay of 1000 to 4999 ms: on the isRetry path if events are still pending or stored,
 * otherwise only while failureCount is below 5.
 */
package app.upload;

import adsdk.CommonUtils;
import adsdk.EventBatch;

public final class FlushTask implements Runnable {
    public final EventUploader reporter;
    public final boolean isRetry;
    public final EventBatch batch;

    public FlushTask(EventUploader reporter, boolean isRetry, EventBatch batch) {
        this.reporter = reporter;
        this.isRetry = isRetry;
        this.batch = batch;
    }

    @Override
    public final void run() {
        final EventUploader reporter = this.reporter;
        final boolean isRetry = this.isRetry;
        final EventBatch batch = this.batch;
        try {
            if (isRetry) {
                try {
                    reporter.pendingBatch = null;
                    reporter.store.eventStore.deleteEvents(batch.items);
                    reporter.cancelEventTasks(batch);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            // Cleared in finally, so a failed cleanup cannot leave the uploader marked as running.
            reporter.running.set(false);
        }

        if (isRetry) {
            final EventBatch pendingBatch = reporter.pendingBatch;
            final int total = pendingBatch == null ? 0 : pendingBatch.items.size();
            if (total > 0 || reporter.store.eventStore.count2() > 0) {
                // 仍然有任务
                reporter.scheduleUpload(CommonUtils.random.nextInt(4000) + 1000, -105);
            }
        } else {
            if (reporter.failureCount < 5) {
                reporter.failureCount++;
                reporter.scheduleUpload(CommonUtils.random.nextInt(4000) + 1000, -106);
            }
        }
    }
}
