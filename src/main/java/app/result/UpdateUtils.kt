package app.result

import android.app.Application
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType

/** Picks how an available store update is installed. */
object UpdateUtils {
    /**
     * IMMEDIATE when the store allows it and the store's version is a new major version of the
     * installed one (its version code, read as major * 10000 + ..., above the installed major), else
     * FLEXIBLE when that is allowed, else IMMEDIATE.
     */
    fun isForceUpdate(info: AppUpdateInfo, installedVersionName: String?): Int {
        val installedMajor = installedVersionName?.substringBefore('.')?.toIntOrNull() ?: 0
        val newMajor = info.availableVersionCode() / 10000
        if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && newMajor > installedMajor) {
            return AppUpdateType.IMMEDIATE
        }
        return if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) AppUpdateType.FLEXIBLE else AppUpdateType.IMMEDIATE
    }
}

/** The installed version name of the app ("" when the package manager does not know it). */
val Application.versionName: String
    get() = try {
        packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
