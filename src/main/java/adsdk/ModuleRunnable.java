package adsdk;

import android.content.Context;

/**
 * Runs off the caller's thread for activity events other than type 1.
 */
public final class ModuleRunnable implements Runnable {
    public final AdSdk manager;
    public final String activityName;
    public final int adType;
    public final Context context;

    public ModuleRunnable(AdSdk manager, String activityName, int adType, Context context) {
        this.manager = manager;
        this.activityName = activityName;
        this.adType = adType;
        this.context = context;
    }

    @Override
    public void run() {
        AdSdk manager = this.manager;
        SdkConfig config = SdkConfig.instance;
        String str = this.activityName;
        // Excluded activities skip the launch module, but type 2 is still tracked below.
        if (!config.excludedActivities.contains(str)) {
            InteractLaunchTask task;
            // When disabled the task stays null, and runModule ignores null.
            if (AdSdk.disabled) {
                int priority = InteractLaunchTask.priority;
                task = null;
            } else {
                task = new InteractLaunchTask();
            }
            manager.runModule(task);
        }
        if (adType == 2) {
            AppsFlyerTracker.trackEvents(context);
        }
    }
}
