/*
 * Reports an "interact_launch" event and, when a new calendar day has begun, a "launch" event in
 * the same array. isDue compares the time of the last successful report, stored under "kbTAHmng",
 * with a four-hour threshold and the calendar day. onFinished records a success there and, if
 * buildEvents created a LaunchTask, also under the key LaunchTask reads, so that task sees the
 * launch as already sent. getId returns a day-stamped id that is cached after the first call.
 */
package adsdk;

import android.content.Context;
import android.text.TextUtils;

import time.Clock2;
import util.Prefs;

import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

/** 交互启动事件，跨天时附带launch事件 **/
public final class InteractLaunchTask extends AdModule {
    public static final int priority = 0;
    /**
     * Set by isDue when under four hours have passed but the day has changed; buildEvents then
     * appends a launch event.
     */
    public boolean launchDue;
    public LaunchTask launchTask;
    public String cachedId;

    @Override
    public final int getPriority() {
        return 950;
    }

    @Override
    public final com.google.gson.JsonElement buildEvents(Context context) {
        com.google.gson.JsonArray events = new com.google.gson.JsonArray();
        try {
            com.google.gson.JsonObject interactEvent=new com.google.gson.JsonObject();
            interactEvent.addProperty("t8ki", "interact_launch");
            addTimestamp(interactEvent, Clock2.now());
            events.add(interactEvent);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        if(launchDue){
            // 跨天时附带launch事件
            try {
                LaunchTask launchTask = this.launchTask;
                if(launchTask==null){
                    // The LaunchTask is created only when AdSdk.disabled is false; its presence
                    // alone marks that a launch event was added, which onFinished checks.
                    launchTask=this.launchTask= AdSdk.disabled?null : new LaunchTask();
                }
                if (launchTask != null) {
                    com.google.gson.JsonObject launchEvent = new com.google.gson.JsonObject();
                    launchEvent.addProperty("t8ki", "launch");
                    addTimestamp(launchEvent, Clock2.now());
                    events.add(launchEvent);
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
        return events;
    }

    @Override
    public final String getId() {
        if (cachedId==null) {
            StringBuilder sb = new StringBuilder("FHMlsLGw");
            long now = Clock2.now();
            Random rnd = CommonUtils.random;
            Calendar cal= Calendar.getInstance();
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
            // The id is a fixed prefix followed by the year-month-day number; because it is
            // cached, it keeps the day of the first call.
            cachedId = sb.append(CommonUtils.toDayNumber(cal, now)).toString();
        }
        return cachedId;
    }

    @Override
    public final boolean isDue() {
        long now = System.currentTimeMillis();
        long lastAt = Prefs.getLong("kbTAHmng", 0);
        // Math.abs makes a stored time in the future count as a gap too; with no stored value (0)
        // the gap is huge, so the first check is due.
        boolean due = Math.abs(now - lastAt) >= 4 * 60 * 60 * 1000L;//阈值 4小时
        //检查当天launch事件
        if (!due && !CommonUtils.isSameDay(now, lastAt)) {
            launchDue = true;
            due = true;
        }
        return due;
    }

    @Override
    public final void onFinished(boolean success) {
        if (success) {
            Prefs.putLong(System.currentTimeMillis(), "kbTAHmng");
            if (launchTask != null) {
                Prefs.putLong(System.currentTimeMillis(), "B0QDjM42I");
            }
        }
    }
}
