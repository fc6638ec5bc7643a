/*
 * Base activity for the app's bottom-navigation main screen, where subclasses plug in through the
 * open hooks onBindingReady, onMenuItemSelected and updateBadges because the lifecycle callbacks
 * are final. onCreate counts launches, binds the layout, wires the bottom bar to the Navigation
 * component and starts ads. initViews subscribes to bus events that switch tabs, refresh badges,
 * toggle the banner and open the rating dialog. onStart and onResume then choose which prompt
 * appears: a forced update, a push-click follow-up, the notification-permission guide or the
 * rating dialog. sheetDialog is the state shared by onStart, onResume and
 * showNotifyPermissionGuide.
 */
package com.obmeren.ms

import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.notify.InPushControl
import com.obmeren.ms.notify.LockActResource
import com.obmeren.ms.notify.NotificationUtils
import com.obmeren.ms.notify.RetentionPush
import com.obmeren.ms.repository.VersionRepository
import com.obmeren.ms.ui.quavaro.BaseScanFragment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.tracking.ActivityStackManager
import analytics.EventReport
import base.BaseActivity
import base.BaseBottomSheetFragment
import app.binding.BottomNavBinding
import app.location.event.BannerEvent
import app.location.event.FunctionEvent
import ui.dialog.ExitAppDialog
import ui.dialog.HandAnimationView
import ui.dialog.NotifyPermissionDialog
import evranix.EventBusCore
import evranix.EventBusStore
import app.location.event.AdEvent
import app.location.event.NavigationEvent
import app.location.event.RefreshEvent
import app.main.MainActivityToggleAction
import app.main.checkVersion
import app.result.VersionUpdateChecker
import app.util2.DateUtils
import app.util2.Logger
import app.util2.PermissionReporter
import app.util2.Preferences
import app.util2.UserControl
import versioncheck.VersionCheckUtils

abstract class BaseMainActivity : BaseActivity() {

    /**
     * Static state lives in the companion, so it outlives any single activity instance.
     */
    companion object {
        /** Index of the tab the main screen was opened on. */
        var initialTabIndex = 0

        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: BottomNavBinding

    /**
     * Holds the most recently shown notification-permission guide so that onStart can avoid
     * stacking a second one and onResume can close it once permission has been granted.
     */
    internal var sheetDialog: NotifyPermissionDialog? = null

    /**
     * Marks this screen as one that takes part in version-update handling; being final, subclasses
     * cannot opt out.
     */
    final override fun isVersionUpdateScreen(): Boolean = true

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An openAppTime of 0L is taken to mean the app has never been opened, so the event is
        // tagged NewUser; any other value is tagged Normal.
        val screenExtra = if (CacheControl.openAppTime == 0L) {
            "User" to "NewUser"
        } else {
            "User" to "Normal"
        }

        EventReport.reportEvent("sy_zs", screenExtra)

        // Computes the next launch number from the cached count; a failure in the MMKV call is
        // only logged, so startup continues.
        val launchCount = CacheControl.launchCount + 1
        try {
            val mmkv = MMKV.defaultMMKV()
            mmkv.l(launchCount, "key_launch_count")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val nowTime = System.currentTimeMillis()
        // 距首次打开不足一天
        val inSameDay = nowTime - (CTX.app as ScanApp).XOpenAppTime < 86400000L

        // Each of these events is reported once, and only when the cached count is exactly 2 or 3
        // inside that window.
        if (CacheControl.launchCount == 2 && inSameDay) {
            EventReport.reportEventOnce(null, "User_Open_02", true)
        }
        if (CacheControl.launchCount == 3 && inSameDay) {
            EventReport.reportEventOnce(null, "User_Open_03", true)
        }

        // binding must be assigned before anything below, because updateBadges, showBanner and
        // onBindingReady all read it.
        binding = inflateBinding()
        setContentView(binding.root)

        // 初始化应用
        AdControl.initAd(this)
        ScanApp.getAdSdk().prepare()

        binding.bottomNav.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED

        // The NavHostFragment of the FragmentContainerView has no NavController on its view yet in
        // onCreate, so it is asked for its controller directly.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController
        val navGraph = navController.navInflater.inflate(R.navigation.mobile_navigation)
        // The graph is set by hand rather than through the layout, so it exists before the bottom
        // bar's listener can navigate.
        navController.graph = navGraph

        // The lambda's value is the result of onDestinationSelected, so a tab counts as selected
        // only when navigation to it succeeds; the subclass hook runs first, even if that
        // navigation then fails.
        binding.bottomNav.setOnItemSelectedListener {

            onMenuItemSelected(it)

            NavigationUI.onNavDestinationSelected(it, navController)
        }

        // The menu is inflated after the listener is attached, and the coupons item is shown or
        // hidden immediately afterwards.
        binding.bottomNav.inflateMenu(R.menu.bottom_nav_menu)

        binding.bottomNav.menu.findItem(R.id.navigation_coupons)
            .setVisible(CacheControl.isCouponsSwitchFlag)
        LockActResource.checkResource()
        InPushControl.checkConfig()
        CacheControl.setClickCloseLockAct(false)

        lifecycleScope.launch {
            if (isFinishing || isDestroyed) {
                return@launch
            }
        }

        // The badges read binding, so they are applied only after the menu exists.
        updateBadges()

        AdControl.showBanner(binding.container, "Bn_001")

        // Called last so that subclasses see a fully wired screen.
        onBindingReady()
    }

    /**
     * 加载 activity_main 布局并绑定其中的子视图，缺少必需视图时抛出异常。
     */
    private fun inflateBinding(): BottomNavBinding {
        // Each successful lookup moves missingId on to the next required view, so the exception
        // names the first view that is absent. For example, if banner_ad is found but nav_view is
        // not, the message carries nav_view's resource name.
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        var missingId = R.id.banner_ad
        val bannerAd = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.banner_ad)
        if (bannerAd != null) {
            missingId = R.id.nav_view
            val navView = ViewBindings.findChildViewById<BottomNavigationView>(rootView, R.id.nav_view)
            if (navView != null) {
                missingId = R.id.view_lottie
                val lottieView =
                    ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.view_lottie)
                if (lottieView != null) {
                    // The root is cast to ConstraintLayout, so the layout's top element has to be
                    // one.
                    return BottomNavBinding(rootView as ConstraintLayout, bannerAd, navView, lottieView)
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * 更新底部导航栏"创建"和"优惠券"导航项徽标（Badge）的背景颜色。
     */
    open fun updateBadges() {
        // KEY_RED_CREATE defaults to true, so a fresh install shows the create badge in colour t7
        // until that flag is cleared; clearing it turns the badge transparent.
        binding.bottomNav.getOrCreateBadge(R.id.navigation_create).apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    this@BaseMainActivity,
                    if (Preferences.getBoolean("KEY_RED_CREATE", true)) R.color.t7 else R.color.transparent
                )
            )
        }

        // The coupons badge is created only when the coupons switch is on, which matches the menu
        // item's visibility set in onCreate.
        if (CacheControl.isCouponsSwitchFlag) {
            binding.bottomNav.getOrCreateBadge(R.id.navigation_coupons).apply {
                setBackgroundColor(
                    ContextCompat.getColor(
                        this@BaseMainActivity,
                        if (CacheControl.isCouponsCheckRed) R.color.t7
                        else R.color.transparent
                    )
                )
            }
        }
    }

    /**
     * 底部导航项被选中时回调，子类可覆写。
     */
    open fun onMenuItemSelected(menu: MenuItem) {}

    open fun onBindingReady() {}

    /**
     * Every observer is bound to this activity's lifecycle and runs on the main thread.
     * Navigation, ad and refresh events are delivered only while the activity is RESUMED, and
     * banner events from STARTED onwards.
     */
    final override fun initViews() {
        (EventBusStore.get() as EventBusCore).observeEvent(
            this,
            NavigationEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate
        ) { event: NavigationEvent ->
            binding.bottomNav.selectedItemId = event.tabId
            // Setting selectedItemId above fires the bottom bar's listener, so the tab switch is
            // dispatched before the FunctionEvent is posted.
            val function = event.function
            if (function != null) {
                (EventBusStore.get() as EventBusCore).postEvent(
                    FunctionEvent(function),
                    FunctionEvent::class.java.name
                )
            }
            if (event.extra != null) {
                // The extra callback is posted 500 ms later on the bottom bar's queue, after the
                // tab switch has been dispatched.
                binding.bottomNav.postDelayed(
                    {
                        event.extra?.invoke()
                    }, 500
                )
            }
        }

        (EventBusStore.get() as EventBusCore).observeEvent(
            this,
            AdEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate
        ) { _: AdEvent ->
            showStaringDialog(true)
        }

        (EventBusStore.get() as EventBusCore).observeEvent(
            this,
            RefreshEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate
        ) { _: RefreshEvent ->
            updateBadges()
        }

        (EventBusStore.get() as EventBusCore).observeEvent(
            this,
            BannerEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { _: BannerEvent ->
            binding.container.isVisible = !UserControl.isVip()
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Clears static scan text held by BaseScanFragment so that it does not carry over once
        // this screen is destroyed.
        BaseScanFragment.lastScanText = ""
    }

    /**
     * 监听系统返回键，显示退出确认对话框。
     *
     * [keyCode] 按键代码。
     * [event] 按键事件。
     * @return 是否交由系统继续处理该事件。
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back never reaches super.onKeyDown; it always opens the exit dialog instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 确认后关闭所有页面并退出
            val exitDialog = ExitAppDialog()
            // Confirming finishes every tracked activity, empties the stack list and then finishes
            // this one.
            exitDialog.onConfirm = {
                val activities = ActivityStackManager.activities
                for (activity in activities) {
                    activity.finish()
                }
                activities.clear()
                finish()
            }
            exitDialog.onCancel = { exitDialog.dismiss() }
            exitDialog.onDismissCallback = {}
            exitDialog.show(supportFragmentManager, "")
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Activity 恢复时触发，检查应用版本更新。
     *
     * 若近期已检查且无需强制更新，则直接处理推送点击；
     * 若需要强制更新，则显示版本更新对话框；
     * 否则在后台检查版本。
     */
    final override fun onResume() {
        super.onResume()
        PermissionReporter.reportPermissions(this@BaseMainActivity)

        val completion = {
            InPushControl.onClick(this, intent)
        }

        // A null cached version also reaches the first branch when shouldCheck passes.
        val checkVersionResp =
            VersionRepository().getCachedVersion()?.version

        // If reading the stored time fails, it falls back to 0L.
        val lastCheckTime = try {
            val mmkv = MMKV.defaultMMKV()
            mmkv.decodeLong("key_last_check_ver_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }

        // The condition reduces to shouldCheck and (no cached version, not full-force, or no new
        // version). Example: shouldCheck true with a full-force response that has a new version
        // fails it and takes the forced-update branch. A shouldCheck of false with a non-forced
        // response falls through to the background check.
        if (VersionCheckUtils.shouldCheck(lastCheckTime) &&
            ((checkVersionResp != null && !checkVersionResp.isFullForce()) ||
                (checkVersionResp != null && !checkVersionResp.hasNewVersion()) || checkVersionResp == null)
        ) {
            completion()
        } else if (checkVersionResp != null && checkVersionResp.isFullForce()) {
            val updateChecker = VersionUpdateChecker(
                this@BaseMainActivity,
                checkVersionResp,
                MainActivityToggleAction(this@BaseMainActivity)
            )
            updateChecker.startUpdate()
        } else {
            Logger.debug("=checkVersion=", "ScannerLog")
            // The version check runs on the IO dispatcher, and completion is passed along so that
            // the push click can still be handled afterwards.
            lifecycleScope.launch(Dispatchers.IO) {
                checkVersion(
                    this@BaseMainActivity,
                    completion
                )
            }
        }

        try {
            val mmkv = MMKV.defaultMMKV()
            mmkv.m(System.currentTimeMillis(), "key_open_app_time")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Retention push state is reset on every resume.
        RetentionPush.reset()

        // 若用户从设置页返回且已开启通知权限，则关闭权限引导弹窗
        if (NotificationUtils.checkNotification(this)) {
            // Dismisses the guide only if it is still showing, covering a return from the system
            // settings with notifications now enabled.
            sheetDialog?.takeIf { it.isDialogShowing() }?.dismiss()
        }
    }

    /**
     * 显示评分弹窗，弹窗只显示一次。
     *
     * [forceShow] 是否忽略启动次数条件。
     */
    fun showStaringDialog(forceShow: Boolean) {
        // 检查是否仍允许显示评分弹窗
        if (!Preferences.getBoolean("key_staring", true)) {
            // The flag defaults to true, so the dialog can appear until it has been shown once.
            return
        }
        // 如果不强制显示，则仅在第 2 次启动时显示
        if (!forceShow && CacheControl.launchCount != 2) {
            // AdEvent passes forceShow as true and so skips the launch-count check, while calls
            // from onStart show the dialog only on the second launch.
            return
        }

        try {
            val mmkv = Preferences.mmkvInstance ?: MMKV.defaultMMKV()
            // The flag is cleared before the dialog is shown, so even a dialog dismissed without
            // rating will not appear again.
            mmkv.encode("key_staring", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        EventReport.reportEvent("pxpf_zs")

        val dialog: BaseBottomSheetFragment = HandAnimationView(
            {},
            {
                lifecycleScope.launch {
                    // The second callback starts the score check with the value the dialog passes
                    // in, inside this activity's lifecycle scope.
                    CheckScoreFeedback(it).checkScore()
                }
            }
        )
        // 显示对话框
        val fragmentManager = supportFragmentManager
        if (fragmentManager != null) {
            dialog.show(fragmentManager, HandAnimationView::class.simpleName)
        }
    }

    final override fun onStart() {
        super.onStart()

        lifecycleScope.launch {
            // The 300 ms delay runs inside lifecycleScope, so the prompt logic is cancelled if the
            // activity is destroyed first.
            delay(300)
            // 若已有权限引导弹窗开启，则跳过后续逻辑
            if (sheetDialog?.isDialogShowing() == true) return@launch
            // 检查是否通知已开启
            if (!NotificationUtils.checkNotification(this@BaseMainActivity)) {
                // 判断是否与首次打开应用在同一天
                val isSameDayAsFirstOpen =
                    DateUtils.isSameDay((CTX.context as ScanApp).XOpenAppTime, System.currentTimeMillis())
                // Under both branches with notifications off, the guide appears at most once per
                // day; on the first-open day it also requires launch count 2, and in every other
                // case the rating dialog is tried instead.
                if (isSameDayAsFirstOpen) {
                    // 同一天内第 2 次启动且今日未显示过引导
                    if (CacheControl.launchCount == 2 && !CacheControl.isEveryDayShowNotifyGuide) {
                        // 记录今日已显示，延迟显示通知权限引导
                        CacheControl.setEveryDayShowNotifyGuide()
                        // The day is marked as shown before the guide is posted a further 300 ms
                        // later.
                        binding.bottomNav.postDelayed(
                            {
                                showNotifyPermissionGuide()
                            }, 300
                        )
                    } else {
                        showStaringDialog(false)
                    }
                } else {
                    if (!CacheControl.isEveryDayShowNotifyGuide) {
                        // 记录今日已显示，延迟显示通知权限引导
                        CacheControl.setEveryDayShowNotifyGuide()
                        binding.bottomNav.postDelayed(
                            {
                                showNotifyPermissionGuide()
                            }, 300
                        )
                    } else {
                        showStaringDialog(false)
                    }
                }
            } else {
                // With notifications already enabled, only the rating dialog is considered.
                showStaringDialog(false)
            }
        }
    }

    /**
     * 显示通知权限引导弹窗。
     */
    private fun showNotifyPermissionGuide() {
        val dialog = NotifyPermissionDialog()

        // Recorded before show so that later onStart and onResume calls can see the dialog.
        sheetDialog = dialog

        dialog.show(supportFragmentManager, NotifyPermissionDialog::class.simpleName)
    }

    /**
     * 不保存任何实例状态。
     */
    final override fun onSaveInstanceState(outState: Bundle) {}
}
