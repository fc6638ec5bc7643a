/*
 * Reacts to Play install-state updates but acts only on a finished download: unless the host
 * reports a repeated click, it detaches the host's listener from the manager, completes the update
 * and reports false through the host's callback.
 */
package app.result

import com.google.android.play.core.install.model.InstallStatus

class AppStateListener(
    private val host: VersionUpdateChecker,
    private val appManager: com.google.android.play.core.appupdate.AppUpdateManager
) : com.google.android.play.core.install.InstallStateUpdatedListener {
    override fun onStateUpdate(state: com.google.android.play.core.install.InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED-> {
                if (host.isRepeatedClick()) {
                    return
                }
                host.installStateListener?.let(appManager::unregisterListener)
                host.appUpdateManager?.completeUpdate()
                host.callback?.invoke(false)
            }
        }
    }
}
