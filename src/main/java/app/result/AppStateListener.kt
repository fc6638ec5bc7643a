package app.result

import com.google.android.play.core.install.model.InstallStatus

class AppStateListener(
    private val host: VersionUpdateChecker,
    private val appManager: com.google.android.play.core.appupdate.AppUpdateManager
) : x4.a_2 {
    /**
     * Only DOWNLOADED is handled; every other install state is ignored.
     */
    override fun a(state: w4.b_2) {
        when (state.c()) {
            InstallStatus.DOWNLOADED-> {
                // Guards against handling one download twice.
                if (host.isRepeatedClick()) {
                    return
                }
                host.installStateListener?.let(appManager::a)
                host.appUpdateManager?.b()
                host.callback?.invoke(false)
            }
        }
    }
}
