/*
 * Resets the uploader's failure count, then schedules an upload with the given delay and code
 * unless one is already running.
 */
package app.upload;

public final class RetryTask implements Runnable {
    public final EventUploader reporter;
    public final int delayMillis;
    public final int errorCode;

    public RetryTask(EventUploader reporter, int delayMillis, int errorCode) {
        this.reporter = reporter;
        this.delayMillis = delayMillis;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        final EventUploader reporter = this.reporter;
        // The reset happens first, so FlushTask's five-attempt limit starts over even when nothing
        // is scheduled.
        reporter.failureCount = 0;
        if (!reporter.running.get()) {
            reporter.scheduleUpload(this.delayMillis, this.errorCode);
        }
    }
}
