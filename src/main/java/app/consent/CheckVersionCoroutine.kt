package app.consent

import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.g_2
import com.healthapplines.scanner.ai.R
import com.lxj.xpopup.util.KeyboardUtils
import com.obmeren.ms.repository.VersionRepository
import com.tencent.mmkv.MMKV
import popup.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.util.WindowUtils
import text.TextFormatter
import app.result.VersionUpdateChecker

/**
 * 检查版本(耗时的操作放在协程)
 */
suspend fun checkVersion(host: LoadingDialog, fragment: MeFragment) {
    val repository = VersionRepository()
    val resp = repository.checkVersion()
    // The check time is stored whether or not resp is null; a storage failure is only printed.
    val currentTimeMillis = System.currentTimeMillis()
    try {
        val mmkv = MMKV.defaultMMKV()
        mmkv.m(currentTimeMillis, "key_last_check_ver_time")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    withContext(Dispatchers.Main) {
        // The dialog stays up two more seconds after the response arrives.
        delay(2000)
        // A keyboard height of 0 dismisses the dialog directly; otherwise it is passed to
        // KeyboardUtils.b.
        if (WindowUtils.keyboardHeight(host.getHostWindow()) == 0) {
            host.dismiss()
        } else {
            KeyboardUtils.b(host)
        }
        // A null resp takes the else branch, where the safe call does nothing, so no toast or
        // update appears.
        if (resp != null && !resp.hasNewVersion()) {
            var text: String
            try {
                text = TextFormatter.format(
                    g_2.a().getString(R.string.App_AppVersion_LatestVersion),
                    null
                )
            } catch (e2: Resources.NotFoundException) {
                e2.printStackTrace()
                text = R.string.App_AppVersion_LatestVersion.toString()
            }
            ToastUtils.showShort(text)
        } else {
            resp?.version?.let {
                // Any failure while starting the update is swallowed, so the coroutine still
                // completes.
                try {
                    VersionUpdateChecker(
                        fragment.requireActivity() as AppCompatActivity,
                        it,
                        null
                    ).startUpdate()
                } catch (e: Exception) {
                }
            }
        }
    }
}
