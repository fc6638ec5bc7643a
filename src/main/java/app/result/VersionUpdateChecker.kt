/*
 * Decides how to offer an app update described by a CheckVersionInfo. When updateMethod is 1, it
 * asks the Play in-app update manager for update info and falls back to a custom dialog screen if
 * that request fails. When it is 2, it goes straight to the dialog, and any other value reports
 * false through the callback. The dialog is VersionUpdateActivity, which gets its listener through
 * a static field set just before it starts; confirm opens a store page or the server's jump URL,
 * and cancel records the version as ignored. Ignored versions live in Preferences as a count under
 * key+"_array_index" plus one JSON string per key+i.
 */
package app.result

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.tracking.ActivityStackManager
import app.util2.Preferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.network.entity.model.CheckVersionInfo
import com.obmeren.ms.repository.VersionRepository
import com.obmeren.ms.ui.VersionUpdateActivity
import app.ads.GsonHolder
import java.net.URI
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * One checker serves one activity and one version record; the callback is nullable, so every
 * result report uses a safe call and may reach no one.
 */
class VersionUpdateChecker(
    @JvmField
    val activity: AppCompatActivity,
    val versionInfo: CheckVersionInfo,
    val callback: ((Boolean) -> Unit)?
) {
    // 上次点击的时间戳
    var lastClickTime: Long = 0L

    /**
     * Compared with "Home" in showUpdateDialog and startUpdate; with the value "Setting", those
     * ignore-list checks never apply.
     */
    val from = "Setting"
    /**
     * Set by startUpdate when updateMethod is 1 and read by downLoadUpdate, which does nothing
     * while it is null.
     */
    var appUpdateManager: AppUpdateManager? = null
    val repository = VersionRepository()
    /**
     * Created once per checker and registered with each manager that startUpdate creates.
     */
    var installStateListener: AppStateListener? = null


    companion object {
        /**
         * Tries the Play Store app first, then the web page; on any exception it tries the stock
         * browser component, then a plain view intent, and only prints the last failure. An empty
         * package returns without launching anything.
         */
        fun openAppStore(context: AppCompatActivity, appPkg: String) {
            try {
                if (TextUtils.isEmpty(appPkg)) {
                    return
                }
                var marketAvailable = false

                try {
                    // getPackageInfo throws NameNotFoundException when the store package is not
                    // installed, leaving marketAvailable false.
                    CTX.get().packageManager.getPackageInfo("com.android.vending", 0)
                    marketAvailable = true
                } catch (e: PackageManager.NameNotFoundException) {
                }

                if (marketAvailable) {
                    val uri = Uri.parse("market://details?id=$appPkg")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    goToMarket.setPackage("com.android.vending")
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(goToMarket)
                } else {
                    val goToWeb = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPkg")
                    )
                    goToWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(goToWeb)
                }
            } catch (e: Exception) {
                try {
                    val goToWeb = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPkg")
                    )
                    goToWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // An explicit component throws when that browser is absent, which drops
                    // through to the plain intent below.
                    goToWeb.setClassName(
                        "com.android.browser",
                        "com.android.browser.BrowserActivity"
                    )
                    context.startActivity(goToWeb)
                } catch (e2: Exception) {
                    try {
                        val goToWeb2 = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPkg")
                        )
                        goToWeb2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(goToWeb2)
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * 显示版本更新对话框
     */
    fun showUpdateDialog(ignoreVersionList: List<String?>) {
        //非强制更新、来自首页且版本号已被忽略时不弹窗
        if (versionInfo.isNotForce() && from == "Home" && ignoreVersionList.contains(
                versionInfo.innerVersion.toString()
            )
        ) {
            callback?.invoke(false)
            return
        }

        // Returns without invoking the callback, so a caller waiting on it gets no answer when the
        // activity is already destroyed.
        if (activity.isDestroyed) {
            return
        }
        // The static listener must be assigned before startActivity at the end of this method; it
        // holds this checker and its activity until replaced.
        VersionUpdateActivity.updateListener =
            object : VersionUpdateActivity.OnUpdateListener {
                override fun onConfirm() {
                    val jumpUrls = versionInfo.jumpUrl
                    val jumpUrls1 = jumpUrls.isNullOrEmpty()
                    if (jumpUrls1) {
                        openAppStore(activity, activity.packageName)
                    } else {
                        val uri = URI.create(jumpUrls)
                        val queryPkg =
                            if (uri.host == "play.google.com" && uri.path == "/store/apps/details") {
                                uri.query
                            } else {
                                null
                            }
                        // getOrNull(1) yields null when the query has no "id=", so the URL is then
                        // opened as a plain view intent.
                        val pkgAfterId = queryPkg?.split("id=")?.getOrNull(1)
                        val pkg = pkgAfterId?.split("&")?.firstOrNull()

                        if (pkg.isNullOrEmpty()) {
                            val goToWeb = Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrls))
                            goToWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(goToWeb)
                        } else {
                            openAppStore(activity, pkg)
                        }
                    }
                    // Reported as true after either target was launched.
                    callback?.invoke(true)
                }

                override fun onCancel() {
                    // 记录用户忽略的版本
                    val ignoreVersionsKey = repository.ignoreVersionKey
                    val savedVersions = ArrayList<String>()
                    try {
                        // Same count-plus-indexed-entries layout that startUpdate reads; an
                        // exception stops reading but keeps the entries already parsed.
                        val size = Preferences.getInt(ignoreVersionsKey + "_array_index", false)
                        for (i in 0 until size) {
                            val json = Preferences.getString(ignoreVersionsKey + i, false)
                            if (!TextUtils.isEmpty(json)) {
                                val gson: Gson = GsonHolder.getGson()
                                savedVersions.add(gson.fromJson(json, object : TypeToken<String>() {}.type))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val ignoreVersions = savedVersions.toMutableList()
                    val version = versionInfo.innerVersion.toString()
                    // Force updates are never recorded, and a version already present is not added
                    // again, so each cancel adds at most one entry.
                    if (!TextUtils.isEmpty(version) && versionInfo.isNotForce() && !ignoreVersions.contains(version)) {
                        ignoreVersions.add(version)
                        Preferences.putArray(ignoreVersionsKey, ignoreVersions)
                    }
                    // A full force update leaves no way to continue, so cancelling closes the host
                    // activity.
                    if (versionInfo.isFullForce()) {
                        //全强制更新需要关闭当前界面
                        activity.finish()
                    }
                    callback?.invoke(false)
                }
            }
        // Finishes any tracked dialog screen before starting a new one.
        ActivityStackManager.finishActivity(VersionUpdateActivity::class.java)
        activity.startActivity(Intent(activity, VersionUpdateActivity::class.java))
        activity.overridePendingTransition(R.anim.common_dialog_in, R.anim.common_dialog_out)
    }

    /**
     * 开始版本更新检查
     */
    fun startUpdate() {
        // 读取已忽略的版本列表
        val ignoreVersionsKey = repository.ignoreVersionKey
        // Read here so the dialog fallbacks below can pass the list to showUpdateDialog.
        val ignoreVersionList = ArrayList<String>()
        try {
            val size = Preferences.getInt(ignoreVersionsKey + "_array_index", false)
            for (i in 0 until size) {
                val json = Preferences.getString(ignoreVersionsKey + i, false)
                if (!TextUtils.isEmpty(json)) {
                    val gson: Gson = GsonHolder.getGson()
                    ignoreVersionList.add(gson.fromJson(json, object : TypeToken<String>() {}.type))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        when (versionInfo.updateMethod) {
            1 -> {
                // 非强制更新、来自首页且当前版本已被忽略时不弹框
                if (versionInfo.isNotForce() && from == "Home" && repository.isVersionIgnore(
                        versionInfo.innerVersion.toString()
                    )
                ) {
                    callback?.invoke(false)
                    return
                }
                val isForceUpdate = versionInfo.forceUpdate == 1
                // 同一版本的检查仍在进行时不重复发起
                val pendingInfo = appUpdateManager?.appUpdateInfo
                // Skips a new request when the previous manager's info task finished successfully,
                // reported innerVersion as available, and was not cancelled.
                val isTheSameUpdateAction =
                    pendingInfo?.takeIf { it.isComplete && it.isSuccessful }?.result?.availableVersionCode() == versionInfo.innerVersion && (pendingInfo?.isCanceled != true)
                if (isTheSameUpdateAction) {
                    return
                }
                if (pendingInfo?.takeIf { it.isComplete && it.isSuccessful }?.result?.availableVersionCode() == versionInfo.innerVersion && pendingInfo?.isCanceled == false) {
                    return
                }
                // 创建应用内更新管理器
                val manager: AppUpdateManager? = AppUpdateManagerFactory.create(activity.applicationContext ?: activity)
                appUpdateManager = manager
                if (manager != null) {
                    // The complete, failure and success listeners can all fire for one task; for
                    // example, a failed task fires both the complete and failure listeners, and
                    // handled lets only the first one show the dialog.
                    var handled = false
                    val task = manager.appUpdateInfo
                    task.addOnCompleteListener { result ->
                        if (!result.isSuccessful && !handled) {
                            handled = true
                            showUpdateDialog(ignoreVersionList)
                        }
                    }
                    task.addOnFailureListener {
                        if (!handled) {
                            handled = true
                            showUpdateDialog(ignoreVersionList)
                        }
                    }
                    val onSuccess: (AppUpdateInfo) -> Unit = { info ->
                        if (!handled) {
                            handled = true
                            // The callback gets false when the store offers a different version or
                            // the update is not forced; a forced update matching innerVersion
                            // reports nothing here.
                            if (info.availableVersionCode() != versionInfo.innerVersion || !isForceUpdate) {
                                callback?.invoke(false)
                            }
                        }
                    }
                    task.addOnSuccessListener(onSuccess)
                    // The same listener instance is registered again on every new manager.
                    if (installStateListener == null) {
                        installStateListener = AppStateListener(this, manager)
                    }
                    installStateListener?.let { manager.registerListener(it) }
                }
            }

            2 -> {
                showUpdateDialog(ignoreVersionList)
            }

            else -> {
                callback?.invoke(false)
            }
        }
    }

    /**
     * Starts the store's own update flow of the given type (FLEXIBLE downloads in the background)
     * once the manager reports the update info; if that request fails nothing starts.
     */
    fun downLoadUpdate(type: Int) {
        // Returns without action until startUpdate has created a manager.
        val manager = appUpdateManager ?: return
        manager.appUpdateInfo.addOnSuccessListener { info ->
            manager.startUpdateFlowForResult(info, type, activity, VersionCode.DefaultNumber)
        }
    }

    // 辅助方法：检查是否重复点击
    fun isRepeatedClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - lastClickTime

        // Example: lastClickTime 1000 and now 1200 give a difference of 200, so the call returns
        // true and keeps 1000, rejecting every tap within 300 ms of the last accepted one. The
        // first call, with lastClickTime 0, or a difference of zero or less falls through and
        // resets.
        return if (timeDiff in 1..299) {
            // 小于300毫秒，判定为重复点击
            true
        } else {
            // 允许操作，更新点击时间
            lastClickTime = currentTime
            false
        }
    }
}
