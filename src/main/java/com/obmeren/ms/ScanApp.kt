package com.obmeren.ms

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.location.event.NavigationEvent
import app.main.AppStart
import com.google.android.material.tabs.TabLayout
import com.healthapplines.scanner.ai.R
import evranix.EventBusStore
import app.tracking.ActivityLifecycleObserver
import com.tencent.mmkv.MMKV
import com.blankj.utilcode.util.Utils
import java.util.concurrent.TimeUnit

/**
 * The application. onCreate sets going what the rest of the app expects at start; the companion gives
 * the running instance and the install-time figures under the names the callers use.
 */
class ScanApp : Application() {

    companion object {
        private var current: ScanApp? = null

        @JvmStatic
        fun getInstance(): ScanApp = current ?: throw IllegalStateException("ScanApp is not created")

        fun instance(): ScanApp = getInstance()

        @get:JvmName("instanceValue")
        val instance: ScanApp get() = getInstance()

        fun app(): ScanApp = getInstance()

        /** App-wide settings and switches (the app itself answers them). */
        fun config(): ScanApp = getInstance()

        @get:JvmName("appConfigValue")
        val appConfig: ScanApp get() = getInstance()

        fun getThemeManager(): ScanApp = getInstance()

        fun getPushHelper(): com.obmeren.ms.notify.PushHelper = com.obmeren.ms.notify.PushHelper

        fun getAdSdk(): ScanApp = getInstance()

        /** Time of the first install of the app on this device, in ms. */
        @get:JvmName("installTimeValue")
        val installTime: Long get() = getInstance().installTime

        fun firstLaunchTime(): Long = installTime

        /** Time the app was opened in this process, in ms. */
        fun lastOpenTime(): Long = getInstance().XOpenAppTime

        /** Day of use counted from the install day, which is day 1. */
        fun getInstallDays(now: Long): Long = TimeUnit.MILLISECONDS.toDays(now - installTime) + 1

        fun getInstallDay(now: Long): Int = getInstallDays(now).toInt()

        fun getUseDays(now: Long): Int = getInstallDays(now).toInt()

        fun getDayCount(now: Long): Int = getInstallDays(now).toInt()

        fun getScanCount(now: Long): Int = getInstallDays(now).toInt()

        fun daysSinceInstall(now: Long): Int = getInstallDays(now).toInt()
    }

    /** Time this process opened the app. */
    var XOpenAppTime = 0L

    var installTime = 0L

    var isScanningFromFile = false
    var photoAlbumOpen = false
    var useNewEventReportPage = false

    /** When true (the file or album screen is open, from its onCreate to its onDestroy), a return from the background does not show the splash. */
    val skipNextSplash: Boolean get() = isScanningFromFile || photoAlbumOpen

    /** Whether an open ad was loaded when the app went to the background. */
    var openAdLoaded = false

    val app: ScanApp get() = this
    val conf: ScanApp get() = this

    override fun onCreate() {
        super.onCreate()
        current = this
        CTX.init(this)
        MMKV.initialize(this)
        // The utility library's context (the Room database and the size and resource helpers read it).
        Utils.init(this)
        // The activity stack (ActivityStackManager) follows every activity from here on.
        registerActivityLifecycleCallbacks(ActivityLifecycleObserver())
        XOpenAppTime = System.currentTimeMillis()
        installTime = try {
            packageManager.getPackageInfo(packageName, 0).firstInstallTime
        } catch (e: Exception) {
            XOpenAppTime
        }
        // Analytics, the remote-config fetch that preloads the ads, and the foreground tracking.
        AppStart.start(this)
    }

    fun isDarkTheme(): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    fun getThemeMode(): Int = if (isDarkTheme()) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO

    fun getThemeColor(): Int = Color.WHITE

    fun themeColor(): Int = getThemeColor()

    fun getBackgroundColor(): Int = getThemeColor()

    // The calls below are made by screens only to be sure the application is up; they change nothing.
    fun init() {}
    fun syncConfig() {}
    fun getConfig(): ScanApp = this
    fun themeConfig(): ScanApp = this
    fun prepareRequest() {}
    fun prepare() {}
    fun load() {}
    fun refresh() {}
    fun refreshCloseState() {}
    fun refreshTheme() {}
    fun applyTheme() {}
    fun updateTheme() {}
    fun updateLoginState() {}
    fun checkVipState() {}
    fun checkState() {}
    fun checkAdState() {}
    fun markInternalJump() {}
    fun getVipConfig() {}
    fun isVip() {}
    fun isSubscribeOpen() {}
    fun isContactsEnabled() {}
    fun isOtherEnabled() {}
    fun adsInter() {}
    fun nativeLayoutMode() {}
    fun nativeAdMode() {}
    fun couponImageMode() {}
    fun onNativeAdRequest() {}
    fun onHistoryTabInflate() {}
    fun onCurrencyTabInflate() {}
    fun prepareActivity() {}
    fun setupEmptyIcon(iv: ImageView) {}
    fun applyEmptyIcon(iv: ImageView) {}
    fun applyIconTheme(iv: ImageView) {}

    /** Opens the code scanner again for an entrance ("scan again" on a result screen). */
    fun handleEntrance(activity: Activity, entrance: String) {
        activity.startActivity(Intent().setClassName(activity, "com.obmeren.ms.ui.scanning.ScanCodeActivity").putExtra("fromType", entrance))
    }

    /** Opens the coin camera (GalriToActivity); callers have checked the scan quota. */
    fun startCoinScan(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity, "com.obmeren.ms.ui.galrito.GalriToActivity"))
    }

    /** Opens the banknote camera (ScanBanknotesActivity); callers have checked the scan quota. */
    fun startBanknotesScan(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity, "com.obmeren.ms.ui.scanbanknotes.ScanBanknotesActivity"))
    }

    /**
     * The tab look the app's TabLayouts share (as app.main.ScanNavigatorImpl gives it to the UI modules): the
     * tab's custom view's tab_text turns c1 and selected, or t3 and not selected. A tab without that view
     * is left as it is.
     */
    fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        val textView = tab?.customView?.findViewById<TextView?>(R.id.tab_text) ?: return
        textView.setTextColor(ContextCompat.getColor(this, if (selected) R.color.c1 else R.color.t3))
        textView.isSelected = selected
    }

    /**
     * Switches the main screen to the currency tab (as ScanNavigatorImpl.openCurrencyTab); the currency
     * screen opens on its first page, [extra] names no page of it.
     */
    fun openMainTab(context: Context, extra: Int) {
        EventBusStore.getEventBus().postEvent(NavigationEvent(R.id.navigation_currency), NavigationEvent::class.java.name)
    }

    /** The line under a shared result's title (the share sheet's second title). */
    fun shareDescription(): String = getString(R.string.layout_scanresult_share_second_title)
}
