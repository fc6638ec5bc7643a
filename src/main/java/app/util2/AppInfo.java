/*
 * Caches version code, version name and first-install time from PackageManager in static fields,
 * and resolves the current process name. Version fields are filled only while unset, so earlier
 * values survive; every failure is swallowed.
 */
package app.util2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AppInfo {
    public static int versionCode;

    @NonNull
    public static String versionName = "";

    public static long firstInstallTime;

    public static void initVersionInfo(Application app) {
        if (app == null) {
            return;
        }
        try {
            PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            // Zero means unset, and a zero from the package is never copied in.
            if (versionCode == 0 && pi.versionCode != 0) {
                versionCode = pi.versionCode;
            }
            if (TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(pi.versionName)) {
                versionName = pi.versionName;
            }
            // Unlike the version fields, the install time is overwritten on every successful call.
            firstInstallTime = pi.firstInstallTime;
        } catch (Throwable ignore) {

        }
    }

    @Nullable
    public static String getProcessName(@NonNull Context context) {
        // On API 28 and newer Application.getProcessName answers directly; an empty or failing
        // result falls back to scanning running processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String name = Application.getProcessName();
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            } catch (Throwable ignore) {

            }
        }
        try {
            int pid = Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info != null && info.pid == pid) {
                    return info.processName;
                }
            }
        } catch (Exception ignore) {

        }
        // Reached when no running process matches this pid or the lookup threw.
        return null;
    }
}
