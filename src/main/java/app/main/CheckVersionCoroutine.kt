package app.main

import app.result.VersionUpdateChecker
import com.obmeren.ms.BaseMainActivity
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.repository.VersionRepository
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests the latest version info, stores the check time and then, on the main thread,
 * either runs [onComplete] when there is no new version or starts the update checker.
 */
suspend fun checkVersion(activity: BaseMainActivity, onComplete: () -> Unit) {
    val response = VersionRepository().checkVersion()
    CacheControl.couponsTypeList
    val now = System.currentTimeMillis()
    try {
        // The check time is stored before the response is examined, so it is recorded even when
        // the response is null. A storage failure is only printed.
        MMKV.defaultMMKV().m(now, "key_last_check_ver_time")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // A null response or missing version returns here without calling onComplete.
    withContext(Dispatchers.Main) {
        if (response == null) return@withContext
        if (!response.hasNewVersion()) {
            onComplete()
            return@withContext
        }
        val version = response.version ?: return@withContext
        BaseMainActivity.initialTabIndex
        try {
            // onComplete is handed to the checker here, not called directly. If starting the
            // update throws, it is not called.
            VersionUpdateChecker(activity, version) {
                BaseMainActivity.initialTabIndex
                onComplete()
            }.startUpdate()
        } catch (e: Exception) {
            // Failures while starting the update are ignored.
        }
    }
}
