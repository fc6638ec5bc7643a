package adsdk;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One event task of the event SDK (register, launch, interact, session ...). AdSdk.runModule runs
 * each task class at most once per process: when it is due, its events are built once, handed to
 * the EventUploader, and onFinished reports whether they were stored.
 */
public abstract class AdModule {
    /** Class names of the tasks already run in this process. */
    public static final CopyOnWriteArraySet<String> ranModules = new CopyOnWriteArraySet<>();
    /** Tasks waiting for their upload, by class name. */
    public static final ConcurrentHashMap<String, AdModule> instances = new ConcurrentHashMap<>();

    /** The events built by buildEvents, kept so they are built only once. */
    public JsonElement gson;

    /** Higher runs first; the value is stored with each event. */
    public abstract int getPriority();

    public abstract JsonElement buildEvents(Context context);

    public abstract String getId();

    public abstract boolean isDue();

    public abstract void onFinished(boolean success);

    /** A retried task gets no further retry scheduled. */
    public boolean isRetry() {
        return false;
    }

    /** An exhausted task schedules no follow-up upload after its events are stored. */
    public boolean isExhausted() {
        return false;
    }

    /** Stamps an event with the time it happened. */
    public static void addTimestamp(JsonObject event, long timestamp) {
        event.addProperty("timestamp", timestamp);
    }
}
