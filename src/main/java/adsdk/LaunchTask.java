/*
 * Reports a single "launch" event at most every three hours, or sooner when the calendar day has
 * changed since the last one. The last success time is kept under "B0QDjM42I", a key
 * InteractLaunchTask also writes. getId returns a day-stamped id cached after the first call, and
 * isRetry reports whether the same-day rule fired while an earlier launch was on record.
 */
package adsdk;

import android.content.Context;
import android.text.TextUtils;

import time.Clock2;
import util.Prefs;

import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class LaunchTask extends AdModule {
    public static final int priority = 0;
    public String cachedId;
    public boolean retry = false;

    @Override
    public final int getPriority() {
        return 980;
    }

    @Override
    public final com.google.gson.JsonElement buildEvents(Context context) {
        com.google.gson.JsonObject launchEvent = new com.google.gson.JsonObject();
        launchEvent.addProperty("t8ki", "launch");
        addTimestamp(launchEvent, Clock2.now());
        return launchEvent;
    }

    @Override
    public final String getId() {
        if (cachedId == null) {
            StringBuilder sb = new StringBuilder("bOWKvkn8");
            long now = Clock2.now();
            Random rnd = CommonUtils.random;
            Calendar cal = Calendar.getInstance();
            SdkConfig config = SdkConfig.instance;
            if (config.timeZone == null) {
                TimeZone zone;
                if (!TextUtils.isEmpty("GMT-5")) {
                    try {
                        zone = TimeZone.getTimeZone("GMT-5");
                    } catch (Throwable ignored) {
                        zone = null;
                    }
                } else {
                    zone = null;
                }
                config.timeZone = zone;
            }
            cal.setTimeZone(config.timeZone);
            cachedId = sb.append(CommonUtils.toDayNumber(cal, now)).toString();
        }
        return cachedId;
    }

    @Override
    public final boolean isDue() {
        long now = System.currentTimeMillis();
        long lastAt = Prefs.getLong("B0QDjM42I", 0);
        // With no stored time (0) the gap exceeds three hours, so the first launch is due and
        // retry stays false.
        boolean due = Math.abs(now - lastAt) >= 3 * 60 * 60 * 1000L;
        // 最后一次打开不是当天时，也触发一次launch事件
        if (!due && !CommonUtils.isSameDay(now, lastAt)) {
            // retry is set only when an earlier launch was stored; once set, it stays set for the
            // life of this object.
            if (lastAt != 0) {
                retry = true;
            }
            due = true;
        }
        return due;
    }

    @Override
    public final void onFinished(boolean success) {
        // Only a success moves the stored time, so a failed send leaves the task due on the next
        // check.
        if (success)
            Prefs.putLong(System.currentTimeMillis(), "B0QDjM42I");
    }

    @Override
    public final boolean isRetry() {
        return retry;
    }
}
