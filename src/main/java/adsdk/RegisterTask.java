/*
 * Sends "register" and "install" events in one array until a successful send is recorded under
 * "q_PiMzNi". isRegistered caches a positive stored value in a volatile flag, so later checks skip
 * the preference read. Its priority of 1000 is above LaunchTask's 980 and InteractLaunchTask's
 * 950.
 */
package adsdk;

import android.content.Context;

import time.Clock2;
import util.Prefs;

// 注册与安装事件，仅在尚未注册时上报
public final class RegisterTask extends AdModule {
    public static volatile boolean registered;

    @Override
    public final int getPriority() {
        return 1000 - 0;
    }

    public static boolean isRegistered() {
        if (registered) return true;
        // Within this method the flag only goes from false to true; while the stored value is 0,
        // each call reads preferences again.
        registered = Prefs.getLong("q_PiMzNi", 0) > 0;
        return registered;
    }

    @Override
    public final com.google.gson.JsonElement buildEvents(Context context) {
        com.google.gson.JsonArray events = new com.google.gson.JsonArray();
        try {
            com.google.gson.JsonObject registerEvent = new com.google.gson.JsonObject();
            registerEvent.addProperty("t8ki", "register");
            registerEvent.addProperty("liyh", -1);
            addTimestamp(registerEvent, Clock2.now());
            events.add(registerEvent);

            com.google.gson.JsonObject installEvent = new com.google.gson.JsonObject();
            installEvent.addProperty("t8ki", "install");
            long installTime = 0L;
            try {
                // If the package lookup fails, the install time is sent as 0.
                installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (Throwable ignored) {
            }
            installEvent.addProperty("gau9", installTime);
            addTimestamp(installEvent, Clock2.now());
            events.add(installEvent);
        } catch (Throwable ignored) {}
        return events;
    }

    @Override
    public final boolean isDue() {
        return !isRegistered();
    }

    @Override
    public final String getId() {
        return "vmtm1cyW";
    }

    @Override
    public final void onFinished(boolean success) {
        // The stored time makes the next isRegistered read return true, which stops this task from
        // being due.
        if (success) {
            Prefs.putLong(System.currentTimeMillis(), "q_PiMzNi");
        }
    }
}
