/*
 * Base for the app's activities: it sets status-bar appearance and locale before the window is
 * built, records itself as the foreground activity in ActivityStackManager from onCreate/onResume
 * until onStop, and flushes MMKV storage on pause and destroy. Subclasses supply initViews, which
 * runs right after super.onCreate. On destroy the class drops its own entry from
 * AdRefresh.pendingRefreshes by class name and reschedules the refresh timer, and each resume runs
 * resumeAction and the shared AdRefreshOnResume hook. waitAd is a suspend helper that polls
 * AdControl readiness, optionally behind a loading dialog, before a caller shows ads.
 */
package base

import com.obmeren.ms.ad.AdType
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.ui.VersionUpdateActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import popup.LoadingDialog
import popup.BaseDialog
import popup.LoadingDialogConfig
import ad.show.AdRefresh
import ad.show.AdRefreshOnResume
import analytics.FirebaseConfig
import statusbar.StatusBarHelper
import app.tracking.ActivityStackManager
import app.util2.LocaleUtil
import app.util2.Logger
import app.util2.Preferences
import app.util2.UserControl
import app.util2.WindowInsetsUtils

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Called from onCreate after super.onCreate, so the theme and window already exist when a
     * subclass builds its views.
     */
    abstract fun initViews()

    /**
     * Optional callback run on every onResume, including the first; it is never cleared here, so
     * it fires again on each later resume until a caller sets it to null.
     */
    var resumeAction: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun setLightStatusBar(activity: BaseActivity, enable: Boolean) {
            // setLightMode receives the inverse of enable, so passing true calls it with false;
            // the window is made translucent afterwards either way.
            StatusBarHelper.setLightMode(activity, !enable)
            StatusBarHelper.applyTranslucent(activity.window)
        }
    }

    open fun isVersionUpdateScreen() : Boolean {
        // Subclasses may override this to be treated as the update screen; onCreate then makes the
        // status bar translucent before any content is set.
        return (this is VersionUpdateActivity)
    }

    /**
     * Returns at once when maxDuration exceeds the remote key_in_wait_ad_max_duration value, when
     * the needed ads are already ready, or for VIP users. Otherwise it waits up to roughly that
     * value in milliseconds, either behind a loading dialog (showDailog) or after running
     * onWaitAction on the main thread. isNativeAD narrows the readiness test to the named native
     * placement, which must be both ready and loaded.
     */
    suspend fun waitAd(maxDuration: Long, showDailog: Boolean = false, isNativeAD: Boolean = false, onWaitAction: (() -> Unit)? = null) {
        val max = FirebaseConfig.getInt("key_in_wait_ad_max_duration")
        // In the non-native case this entry test checks interstitial and native readiness with a
        // null placement, while the loop below also needs the named native placement ready and
        // loaded.
        val no_need_wait = if(!isNativeAD) {
            Logger.debug("waitAd 1 duration:${max}->inters:${AdControl.isAdReady(AdType.INTER, null)} native:${AdControl.isAdReady(
                AdType.NATIVE, null)}", tag = "WaitAd")
            AdControl.isAdReady(AdType.INTER, null) && AdControl.isAdReady(AdType.NATIVE, null)
        } else {
            Logger.debug("waitAd 1 duration:${max}->native ready:${AdControl.isAdReady(AdType.NATIVE, "IAD_PUB_1004423")} native complete:${AdControl.isAdLoaded(AdType.NATIVE, "IAD_PUB_1004423")}", tag = "WaitAd")
            AdControl.isAdReady(AdType.NATIVE, "IAD_PUB_1004423") && AdControl.isAdLoaded(AdType.NATIVE, "IAD_PUB_1004423")
        }
        if (maxDuration > max || no_need_wait) {
            return
        }
        if(UserControl.isVip()) {
            return
        }
        // Number of 100 ms ticks allowed; a remote value of 3000 gives 30, and since the loop
        // breaks only once i exceeds step it makes 31 passes, about 3.1 s. Values under 100 give
        // 0, so exactly one pass runs.
        val step = (max / 100).toInt()
        var dialog: BaseDialog? = null
        try {
        if(showDailog) {
            // Building the dialog touches views, so it is switched to the main thread; the dialog
            // is kept in the outer variable so the finally block can dismiss it.
            withContext(Dispatchers.Main) {
                val config = LoadingDialogConfig()
                config.setNeedRoundEdge = false
                config.setNeedShadow = false

                val context: Context = this@BaseActivity
                val newDialog = LoadingDialog(context)
                // Each property change is followed by update(); the localized loading text is set
                // only after the style and config are applied.
                newDialog.message = null
                newDialog.update()
                newDialog.style = 1
                newDialog.update()
                newDialog.config = config
                newDialog.message = context.getString(R.string.App_Loading)
                newDialog.update()
                newDialog.show()
                dialog = newDialog
            }
        }else {
            withContext(Dispatchers.Main) {
                onWaitAction?.invoke()
            }
        }
        // Poll every 100 ms until the ads are ready or the step budget is used up, reloading every fifth tick
        var i = 0
        val needWait = true
        while (needWait) {
            val no_need_to_wait = if(!isNativeAD) {
                AdControl.isAdReady(AdType.INTER, null) && AdControl.isAdReady(
                    AdType.NATIVE, "IAD_PUB_1004423") && AdControl.isAdLoaded(AdType.NATIVE, "IAD_PUB_1004423")
            } else {
                AdControl.isAdReady(AdType.NATIVE, "IAD_PUB_1004423") && AdControl.isAdLoaded(AdType.NATIVE, "IAD_PUB_1004423")
            }

            // The delay comes after readiness is sampled, so even a ready state costs one 100 ms
            // pause before the loop exits.
            delay(100)
            // Reloads fire on ticks 0, 5, 10 and so on, so the very first pass already requests
            // both ad types when they are not ready.
            if (!no_need_to_wait && i % 5 == 0) {
                AdControl.loadAdWithDefaults(AdType.INTER)
                AdControl.loadAdWithDefaults(AdType.NATIVE)
            }

            i++
            if (no_need_to_wait || i > step) {
                break
            }
        }
        Logger.debug(if(!isNativeAD) {
            "waitAd 2 duration:${max}->inters:${AdControl.isAdReady(AdType.INTER, null)} native:${AdControl.isAdReady(
                AdType.NATIVE, null)}"
        } else {
            "waitAd 2 duration:${max}->native ready:${AdControl.isAdReady(AdType.NATIVE, "IAD_PUB_1004423")} native complete:${AdControl.isAdLoaded(AdType.NATIVE, "IAD_PUB_1004423")}"
        }, tag = "WaitAd")
        } finally {
            // This runs on the main thread, also after cancellation; dialog is null when none was shown.
            withContext(NonCancellable + Dispatchers.Main) {
                // The isDestroyed check keeps it from dismissing a dialog whose activity has
                // already been destroyed.
                if (!isDestroyed) dialog?.dismiss()
            }
        }
    }

    /**
     * Final so subclasses cannot skip it; inset heights are read only while
     * WindowInsetsUtils.enabled is true, and the flag is cleared before the reads.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (WindowInsetsUtils.enabled) {
            WindowInsetsUtils.enabled = false
            WindowInsetsUtils.getStatusBarHeight(this)
            WindowInsetsUtils.getNavigationBarHeight(this)
        }
        if(WindowInsetsUtils.enabled) {
            WindowInsetsUtils.enabled = false
            WindowInsetsUtils.getStatusBarHeight(this)
            WindowInsetsUtils.getNavigationBarHeight(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if(isVersionUpdateScreen()) {
            StatusBarHelper.applyTranslucent(window)
        }
        // Light status-bar mode is the opposite of dark mode, applied before super.onCreate
        // together with the optional translucency above.
        StatusBarHelper.setLightMode(this, !isDarkMode())
        // Set before super.onCreate, so it is already in place when initViews runs.
        ActivityStackManager.foregroundActivity = this
        super.onCreate(savedInstanceState)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        (Preferences.mmkv ?: MMKV.defaultMMKV()).sync()
        val pref = MMKV.defaultMMKV()
        pref.sync()

        val name = this::class.java.name
        // Only the first pending refresh registered under this activity's class name is removed;
        // the timer is recomputed afterwards in every case.
        val exist = AdRefresh.pendingRefreshes.find { it.className == name }
        if(exist != null) {
            AdRefresh.pendingRefreshes.remove(exist)
        }

        AdRefresh.updateRefreshTimer()
    }

    override fun onPause() {
        super.onPause()
        (Preferences.mmkv ?: MMKV.defaultMMKV()).sync()
        val pref = MMKV.defaultMMKV()
        pref.sync()
    }

    override fun onResume() {
        super.onResume()
        resumeAction?.invoke()
        ActivityStackManager.foregroundActivity = this
        // A fresh MainScope is created on each resume and is not cancelled here, so the launched
        // work is not bound to this activity's lifecycle.
        MainScope().launch { AdRefreshOnResume.onResume() }
    }

    override fun onStop() {
        super.onStop()
        // Cleared on stop; the next onResume of this or another activity sets it again.
        ActivityStackManager.foregroundActivity = null
    }

    override fun attachBaseContext(newBase: Context) {
        // The saved locale is applied only when a language has been selected; if applying it
        // throws, the unmodified context is attached instead, so each path calls
        // super.attachBaseContext exactly once.
        if (!TextUtils.isEmpty(CacheControl.getSelectLang())) {
            try {
                super.attachBaseContext(LocaleUtil.applyLocale(newBase, LocaleUtil.getLocale()))
            }catch (e: Exception) {
                super.attachBaseContext(newBase)
            }
        }else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * 判断是否是暗黑模式
     */
    open fun isDarkMode() : Boolean {
        // Compares only the night bits of uiMode, so other ui-mode flags such as the device type
        // do not affect the result.
        return (this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration
            .UI_MODE_NIGHT_YES
    }

}
