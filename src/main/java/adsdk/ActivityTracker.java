/*
 * Tracks activity lifecycle callbacks to decide when the app as a whole enters and leaves the
 * foreground. Starts and stops adjust a running count, and pause and resume toggle a flag that the
 * stop handler checks. The first counted start after being in the background queues a
 * SessionStartTask and notifies listeners. The matching background transition needs the count at
 * zero while in the foreground and paused; it queues a SessionEndTask, notifies listeners, then
 * queues a BackgroundRefreshTask. Create, start, stop and destroy are each also forwarded to AdSdk
 * with codes 1 to 4.
 */
package adsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import lifecycle.ForegroundListener;
import time.Clock2;

import java.util.ArrayList;

/** 活动生命周期跟踪 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Single shared tracker whose fields are written by one lifecycle handler and read by the
     * others.
     */
    public static final ActivityTracker instance = new ActivityTracker();
    /** 被启动的Activities: onStarted +1 onStopped -1 */
    public int startedCount = 0;
    /**
     * Starts true, so a stop that arrives before any resume can still end the session; resume
     * clears it and pause sets it again.
     */
    public boolean paused = true;
    /**
     * Latch that makes session start and end fire once per transition: set on the first counted
     * start, cleared only when the background branch is taken.
     */
    public boolean foreground = false;
    public final ArrayList<ForegroundListener> listeners = new ArrayList<>(1);

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount += 1;
        AdSdk.instance.onActivityEvent(activity, 2);
        String cls;
        try {
            // If reading the class name fails, null is looked up in the excluded set instead.
            cls = activity.getClass().getName();
        } catch (Throwable ignored) {
            cls = null;
        }
        // Excluded activities still change startedCount but never begin a session themselves.
        if (!SdkConfig.instance.excludedActivities.contains(cls)) {
            boolean updateState=false;
            if (!foreground) {
                updateState = true;
                foreground = true;
            }
            if (updateState) {
                // The clocks are read here on the callback thread, so the queued task records the
                // moment of the transition rather than the moment it runs.
                long elapsed = SystemClock.elapsedRealtime();
                long now = System.currentTimeMillis();
                long sentAt = Clock2.now();
                TaskExecutor.execute(new SessionStartTask(now, elapsed, sentAt));
                notifyListeners(activity, true);
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Clamped at zero, so a stop without a matching counted start cannot push the count
        // negative and block later background detection.
        startedCount -= 1;
        if (startedCount < 0) {
            startedCount = 0;
        }
        AdSdk entry = AdSdk.instance;
        entry.onActivityEvent(activity, 3);
        // Example: two activities started gives a count of 2; stopping one leaves 1 and nothing
        // happens; stopping the second gives 0, and if a pause has been seen since the last
        // resume, the app is treated as backgrounded.
        if (startedCount == 0 && foreground && paused) {
            foreground = false;
            long elapsed = SystemClock.elapsedRealtime();
            long now = System.currentTimeMillis();
            long sentAt = Clock2.now();
            TaskExecutor.execute(new SessionEndTask(now, elapsed, sentAt));
            notifyListeners(activity, false);
            TaskExecutor.execute(new BackgroundRefreshTask(entry, 22));
        }
    }

    public final void notifyListeners(Activity activity, boolean foreground) {
        for (int i = 0; i < listeners.size(); i++) {
            ForegroundListener listener;
            try {
                // A failed read of the list ends the loop; a listener that throws is skipped and
                // the remaining listeners are still called.
                listener = listeners.get(i);
            } catch (Throwable error) {
                error.printStackTrace();
                break;
            }
            try {
                if (foreground) {
                    listener.onForeground();
                } else {
                    listener.onBackground();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        AdSdk.instance.onActivityEvent(activity, 1);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        paused = true;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        paused = false;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        AdSdk.instance.onActivityEvent(activity, 4);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
