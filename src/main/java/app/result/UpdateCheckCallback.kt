/*
 * Handles the update info from Play only while the host activity is not destroyed, first setting
 * the shared flag so that IgnoreListCompleteListener's delayed dialog stays hidden. An available
 * update is started on the main thread, and every other availability ends by reporting false
 * through the host's callback. A destroyed activity gets no callback at all.
 */
package app.result

import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.UpdateAvailability
import com.obmeren.ms.CTX
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateCheckCallback(
    private val host: VersionUpdateChecker,
    private val hasCallBack: Ref.BooleanRef,
    private val appManager: com.google.android.play.core.appupdate.AppUpdateManager,
    private val requestCode: Int
) : (com.google.android.play.core.appupdate.AppUpdateInfo) -> Unit {
    override fun invoke(info: com.google.android.play.core.appupdate.AppUpdateInfo) {
        if (!host.activity.isDestroyed) {
            hasCallBack.element = true
            when (info.updateAvailability()) {
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    host.activity.lifecycleScope.launch(Dispatchers.Main) {
                        // With the default request code, the type comes from
                        // UpdateUtils.isForceUpdate for the installed version name; any other code
                        // always forces IMMEDIATE.
                        val type = if (requestCode == VersionCode.DefaultNumber) {
                            UpdateUtils.isForceUpdate(
                                info,
                                CTX.getApp().versionName
                            )
                        } else {
                            IMMEDIATE
                        }
                        // A flexible update goes through the host's own download path; any other
                        // type opens the Play update flow, whose result returns to the activity
                        // under requestCode.
                        if (type == FLEXIBLE) {
                            host.appUpdateManager?.completeUpdate()
                            host.downLoadUpdate(type)
                        } else {
                            appManager.startUpdateFlowForResult(info, type, host.activity, requestCode)
                        }
                    }
                }

                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    host.appUpdateManager?.completeUpdate()
                    host.callback?.invoke(false)
                }

                UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                    host.callback?.invoke(false)
                }

                else -> {
                    host.callback?.invoke(false)
                }
            }
        }
    }
}
