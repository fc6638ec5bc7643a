/*
 * Uploads stored events in batches, one batch at a time, and sends each module's events on their
 * own retry schedule. Scheduled uploads, report tasks and retries all run on one single-thread
 * scheduled executor. scheduleUpload queues uploadBatch, which takes the running flag, gets a
 * batch of same-level events from loadBatch and sends it with an UploadCallback. onUploadFinished
 * inserts new data into the store, then either uploads again at once or schedules a fallback
 * upload 30 to 119 seconds later. pendingBatch, mode, pendingDelay and scheduledUpload carry state
 * between these steps, and eventTasks holds each RetryTask's Future by event id.
 */
package app.upload;

import adsdk.AdModule;
import adsdk.Callback;
import adsdk.CommonUtils;
import adsdk.ConfigEntry;
import adsdk.EventBatch;
import adsdk.RegisterTask;
import adsdk.ReporterHolder;
import adsdk.RequestSigner;
import adsdk.SdkConfig;
import app.cache.KeyCache;
import network.HttpHelper;
import time.Clock2;
import util.ContextUtil;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Event uploader.
 * <p>
 * Only one event batch is uploaded at a time. A pending scheduled upload is
 * kept when the new mode is above -1 or the new delay is not shorter.
 *
 * Retry delay of a RetryTask:
 *
 * <pre>
 *   Rule 1. the first six delays grow exponentially: 2^i seconds
 *   Rule 2. the seventh delay is random, after that there is no retry
 * </pre>
 */
public final class EventUploader {

    public static final EventUploader INSTANCE = new EventUploader();
    /** Reads the stored events back; lenient, as they were written by other Gson instances. */
    public static Gson lenientGson;

    public Context context;
    /** Set once the uploader's store and network callback have been started. */
    public boolean started = false;
    public int failureCount = 0;

    public final ReporterHolder store = new ReporterHolder();
    public final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Having a single thread makes every submitted job run one after another, so jobs on it never
     * overlap.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public final CallbackHolder helper = new CallbackHolder();

    /**
     * Holds the mode of the last job passed to scheduleUpload, and keeps it after that job has
     * run; -108 marks the fallback upload set by onUploadFinished.
     */
    public int mode;
    public int pendingDelay;
    public Future scheduledUpload;

    /**
     * Holds the batch last loaded so that a failed send is tried again with the same events;
     * onUploadFinished clears it.
     */
    public volatile EventBatch pendingBatch = null;
    public long lastFailureTime = 0;
    public boolean tokenMissing = false;
    /**
     * Maps an event id to the Future of its scheduled RetryTask, so a batch upload can cancel the
     * separate retry of the same event.
     */
    public final ConcurrentHashMap eventTasks = new ConcurrentHashMap();

    public final void scheduleUpload(int delay, int mode) {
        delay = Math.max(0, delay);

        boolean allowReplace = true;
        // A pending job is kept unless the caller passes a mode of -1 or below and a shorter
        // delay. For example, with 60000 ms pending, a call with mode -108 and 30000 ms replaces
        // it, but any call with mode 0 leaves it in place.
        if (scheduledUpload != null && !scheduledUpload.isDone()) {
            if (mode > -1 || delay >= pendingDelay) {
                allowReplace = false;
            }
        }
        if (!allowReplace) {
            SdkConfig.instance.getClass();
            return;
        }
        SdkConfig.instance.getClass();
        Runnable job = new Runnable() {
            @Override
            public void run() {
                EventUploader.this.uploadBatch(mode);
            }
        };
        // The old job is cancelled without interrupting it, so an upload that has already started
        // still finishes.
        if (scheduledUpload != null) {
            if (!scheduledUpload.isDone()) {
                scheduledUpload.cancel(false);
            }
            scheduledUpload = null;
        }
        this.mode = 0;
        this.pendingDelay = 0;
        // A delay of 0 runs the job at once; any other delay is read as milliseconds.
        scheduledUpload = delay == 0 ? executor.submit(job) : executor.schedule(job, delay, TimeUnit.MILLISECONDS);
        this.mode = mode;
        this.pendingDelay = delay;
    }

    public final void cancelEventTasks(EventBatch pendingBatch) {
        if (EventBatch.isEmpty(pendingBatch)) {
            return;
        }
        String eid;
        for (ConfigEntry e : pendingBatch.items) {
            eid = e.text;
            if (TextUtils.isEmpty(eid)) {
                continue;
            }
            Future f = (Future) eventTasks.remove(eid);
            if (f != null){
                f.cancel(true);
            }
        }
    }

    /**
     * scheduleId works as a minimum batch size when it is 0 or more, so a value of 5 with only 3
     * stored events sends nothing; negative values such as -102 send any non-empty batch.
     */
    public final boolean uploadBatch(int scheduleId) {
        if (running.get()) {
            return false;
        }
        if (!RegisterTask.isRegistered()) {
            SdkConfig.instance.getClass();
            return false;
        }
        if (!HttpHelper.isNetworkAvailable(context)) {
            return false;
        }
        // The earlier get() is only a cheap early exit; compareAndSet is what makes sure one
        // caller alone takes the flag when several threads arrive together.
        if (!running.compareAndSet(false, true)) {
            return false;
        }
        tokenMissing = TextUtils.isEmpty(KeyCache.instance.getCachedKey());
        if (tokenMissing) {
            running.set(false);
            return false;
        }

        EventBatch batch = null;
        try {
            batch = loadBatch();
            // Every early return after the flag is taken must clear it again, or uploadBatch would
            // refuse all later calls.
            if (EventBatch.isEmpty(batch)
                    || (scheduleId > -1 && batch.items.size() < scheduleId)) {
                running.set(false);
                return false;
            }
            // Cancels any per-event retry for events in this batch, so the batch send takes their
            // place.
            cancelEventTasks(batch);
            SdkConfig.instance.getClass();
            // The lenient Gson is created on first use and kept in lenientGson.
            if (lenientGson == null) {
                lenientGson = new GsonBuilder().setLenient().create();
            }
            Gson gson = lenientGson;
            final JsonArray array = new JsonArray();
            for (ConfigEntry entry : batch.items) {
                // Each entry's label is parsed as stored JSON; if one fails to parse, the throw
                // lands in the catch below and the running flag is cleared.
                array.add(gson.fromJson(entry.label, JsonElement.class));
            }
            final RequestSigner signer = new RequestSigner(array, batch.level);
            // When the request is sent, running stays set; UploadCallback hands the batch on, and
            // it clears the flag itself only in the cases shown in that class.
            HttpHelper.sendRequest(context, signer, new UploadCallback(this, batch));
        } catch (Throwable e) {
            running.set(false);
        }
        return true; // true once the running flag was taken
    }

    @WorkerThread
    public final void onUploadFinished(JsonElement data, AdModule module) {
        int priority;
        String id;
        boolean success = true;
        try {
            priority = module != null ? module.getPriority() : 0;
            id = module != null ? module.getId() : null;

            if (data instanceof JsonArray) {
                JsonArray array = (JsonArray) data;
                for (JsonElement item : array) {
                    // success is put after the insert so that every item is still inserted once
                    // one has failed; the result ends up true only if all inserts succeed.
                    success = this.store.eventStore.insertEvent(item, priority, id) && success;
                }
            } else {
                success = this.store.eventStore.insertEvent(data, priority, id);
            }
        } catch (Throwable e) {
            success = false;
        }

        // Errors from removing or notifying the module are ignored, so the state reset below
        // always runs.
        if (module != null) {
            try {
                String className = module.getClass().getName();
                if (!TextUtils.isEmpty(className)) {
                    AdModule.instances.remove(className);
                }
                module.onFinished(success);
            } catch (Throwable e) {

            }
        }

        this.pendingBatch = null;
        this.failureCount = 0;
        boolean exhausted = module != null && module.isExhausted();
        if (!exhausted) {
            SdkConfig.instance.getClass();
            boolean retry = false;
            // Works out to 5, the stored-event count that allows an upload when no module is
            // given.
            long maxPendingEvents = Math.max(2, 5);
            if (module != null) {
                this.lastFailureTime = System.currentTimeMillis();
                retry = true;
            } else if (this.store.eventStore.count2() >= maxPendingEvents) {
                long now = System.currentTimeMillis();
                long interval = now - this.lastFailureTime;
                long minInterval = 5000;
                retry = Math.abs(interval) >= minInterval;
                if (retry) {
                    this.lastFailureTime = now;
                }
            }

            if (retry) {
                // A pending -108 fallback is cancelled and the fields are zeroed, so the immediate
                // upload takes its place and a later scheduleUpload is not blocked by it.
                if (this.mode == -108) {
                    if (this.scheduledUpload != null) {
                        if (!this.scheduledUpload.isDone()) {
                            this.scheduledUpload.cancel(false);
                        }
                        this.scheduledUpload = null;
                    }
                    this.mode = 0;
                    this.pendingDelay = 0;
                }
                uploadBatch(-102);
                return;
            }
        }

        // No new fallback is scheduled while mode is still -108. Since mode is not reset when a
        // job finishes, this holds until the retry path or another scheduleUpload changes it.
        if (this.mode != -108) {
            // nextInt(90) gives 0 to 89, so the delay is 30 to 119 seconds; for example, a draw of
            // 15 gives 45000 ms.
            int delay = 30 + CommonUtils.random.nextInt(90);
            delay = delay * 1000;
            // The new delay is used only when nothing is tracked or it is shorter; scheduleUpload
            // applies the same rule again for mode -108.
            if (this.pendingDelay <= 0 || this.pendingDelay > delay) {
                SdkConfig.instance.getClass();
                scheduleUpload(delay, -108);
            }
        }
        SdkConfig.instance.getClass();
    }

    /**
     * Returns the saved pendingBatch while it has items. Otherwise it reads the store and keeps
     * only the entries at the first entry's level: levels 2, 2, 1, 2 give a level-2 batch of
     * three. Any error gives null.
     */
    public final EventBatch loadBatch() {
        EventBatch batch = null;
        EventBatch current = pendingBatch;
        int size = null == current ? 0 : current.items.size();
        if (size > 0) {
            return pendingBatch;
        }
        try {
            List<ConfigEntry> events = this.store.eventStore.loadEvents();
            if (!events.isEmpty()) {
                int level = events.get(0).level;
                batch = new EventBatch(level);
                for (ConfigEntry e : events) {
                    if (null == e || e.level != batch.level) {
                        continue;
                    }
                    batch.items.add(e);
                }
            } else {
                batch = null;
            }
        } catch (Throwable e) {
            batch = null;
        }
        // only a non-empty batch is kept for the next attempt
        if (!EventBatch.isEmpty(batch)) {
            this.pendingBatch = batch;
        }
        return batch;
    }

    public final void enqueue(String code, JsonObject extra, long timeStamp, boolean allowUpload) {
        // A timestamp of 0 means none was given, so the current Clock2 time is used.
        if (timeStamp == 0) {
            long ts = Clock2.now();
            timeStamp = ts;
        }
        SdkConfig.instance.getClass();

        ReportTask task = new ReportTask(this, allowUpload, code, extra, timeStamp);
        // The report runs on the upload executor, after any job already queued there.
        executor.submit(task);
    }

    public abstract static class Job {
    }

    /**
     * Sends one module's events apart from batch uploads and retries on failure. Its Future is
     * kept in eventTasks under eventId so that cancelEventTasks can stop it.
     */
    public final class RetryTask implements Runnable {
        public Future retryFuture;
        public final AdModule source;
        public final String eventId;
        public RequestSigner request;
        public int retryCount;

        @Override
        public final void run() {
            EventUploader itself = EventUploader.this;
            if (!HttpHelper.isNetworkAvailable(itself.context)) {
                return;
            }
            tokenMissing = TextUtils.isEmpty(KeyCache.instance.getCachedKey());
            if (tokenMissing) {
                return;
            }
            // The request is built once, on the first run, and the same request is reused on every
            // retry.
            if (null == request) {
                JsonArray array;
                Context c = itself.context;
                AdModule m = source;
                // The module's built events are cached in its gson field, so buildEvents runs only
                // once for each module.
                if (null == m.gson) {
                    m.gson = m.buildEvents(c);
                }
                JsonElement firstData = m.gson;
                if (firstData instanceof JsonArray) {
                    array = (JsonArray) firstData;
                } else {
                    // A single element that is not an array is wrapped in a new one-element array.
                    array = new JsonArray(0);
                    try {
                        array.add(firstData);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                SdkConfig senderConfig = SdkConfig.instance;
                senderConfig.getClass();

                int priority = m.getPriority();
                request = new RequestSigner(array, priority);
            }
            // A retry that cancelEventTasks has cancelled stops here and does not send.
            if (retryFuture != null && retryFuture.isCancelled()) {
                return;
            }

            final RetryTask retryTask = this;
            EventUploader target = itself;

            HttpHelper.sendRequest(itself.context, request, new Callback() {
                @Override
                public void onStart() {
                    // When sending starts, the retry entry is removed and the event's stored row
                    // is deleted by event_eid; any error from the delete is ignored.
                    target.eventTasks.remove(retryTask.eventId);
                    EventStore dao = target.store.eventStore;
                    try {
                        dao.dbHelper.delete("event_eid=?", new String[]{retryTask.eventId});
                    } catch (Throwable e) {
                    }
                }

                @Override
                public void onResult(boolean success) {
                    if (success) {
                        target.eventTasks.remove(retryTask.eventId);
                        return;
                    }
                    // ic is the retry count before this failure. The post-increment counts every
                    // failure, including those for which no retry is then scheduled.
                    int ic = retryTask.retryCount++;
                    int delay;
                    if (ic < 0) {
                        ic = 0;
                    }

                    // For ic 0 to 5 the delays are 1, 2, 4, 8, 16 and 32 seconds.
                    if (ic < 6) {
                        delay = (int) Math.pow(2, ic) * 1000;
                    } else if ((ic = ic - 6) >= 1) {
                        delay = -1;
                    } else {
                        // When ic is 6, base is 60 and range is 120, so the delay is a random 60
                        // to 179 seconds.
                        int base = (int) (Math.pow(3, ic) * 60);
                        int range = (int) (Math.pow(3, ic + 1) * 60) - base;
                        delay = (CommonUtils.random.nextInt(range) + base) * 1000;
                    }

                    // The new Future replaces the old one in eventTasks, so a later cancel reaches
                    // the retry that is pending now.
                    if (delay > 0 && (retryTask.retryFuture == null || !retryTask.retryFuture.isCancelled())) {
                        retryTask.retryFuture = target.executor.schedule(retryTask, delay, TimeUnit.MILLISECONDS);
                        target.eventTasks.put(retryTask.eventId, retryTask.retryFuture);
                        return;
                    }
                    // The entry is removed when retries run out or the task was cancelled.
                    target.eventTasks.remove(retryTask.eventId);
                }
            });
        }

        /**
         * eventId is taken from the module once; it is the eventTasks key and the event_eid value
         * used to delete the stored row.
         */
        public RetryTask(AdModule source) {
            this.source = source;
            this.eventId = source.getId();
            this.retryCount = 0;
        }
    }

}
