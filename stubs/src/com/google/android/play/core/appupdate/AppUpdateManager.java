// Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateManager (the manager made by
// AppUpdateManagerFactory reports that no update is available and starts no update flow).
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public interface AppUpdateManager {
    Task<AppUpdateInfo> getAppUpdateInfo();

    boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode);

    /** Starts the flow the options describe; the result comes to the activity (request code 0). */
    default boolean startUpdateFlowForResult(AppUpdateInfo info, Activity activity, AppUpdateOptions options)
            throws IntentSender.SendIntentException {
        return startUpdateFlowForResult(info, options.appUpdateType(), activity, 0);
    }

    Task<Void> completeUpdate();

    void registerListener(InstallStateUpdatedListener listener);

    void unregisterListener(InstallStateUpdatedListener listener);
}
