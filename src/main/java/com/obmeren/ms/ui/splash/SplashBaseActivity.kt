package com.obmeren.ms.ui.splash

import adid.AdIdFetcher
import adsdk2.Polymerization as AdSdk
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.binding.LoadingStateBinding
import app.util2.Logger
import app.util2.UserControl
import com.facebook.applinks.AppLinkData
import com.obmeren.ms.MainActivity
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.ad.act.NativeOpenActivity
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.req.InitReq
import com.obmeren.ms.ui.guide.NoticeConfirmActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import splash.AdIdInitCallback
import splash.DeepLinkResultHandler
import splash.FbDeepLinkCallback
import splash.ProgressUpdateListener
import splash.SplashAdCheckRunnable
import splash.SplashNextAction
import splash.SplashProgressRunnable
import splash.SplashResultCallback
import ad.show.SplashAdListener2

/**
 * The start screen. Once the ad SDK is set up (startSplashFlow) it checks consent, then on a first
 * start fetches the deferred deep link, and on later starts shows a ready splash ad; then it waits for
 * the ads with a progress bar (loadAndShowSplashAd) and at 100 goes on: on a first start to the notice
 * screen (launchPolicyActivity), later to the main screen after a splash ad (navigateMainActivityWithAd).
 */
abstract class SplashBaseActivity : AppCompatActivity() {

    companion object {
        /** True while a splash screen is up, so a return from the background shows no second one. */
        @JvmStatic
        var splashShowing = false

        /**
         * Shows the ready splash ad with the highest eCPM (open ad, interstitial or native) and runs [next]
         * when it is closed; runs [next] at once when none is ready or the user pays. A native shows full
         * screen on NativeOpenActivity, which hands its events to the same listener.
         */
        @JvmStatic
        fun showSplashAd(activity: SplashBaseActivity, next: () -> Unit) {
            val ecpmMap = mapOf(
                AdType.OPEN to if (AdControl.canShowOpen() && AdControl.isAdReady(AdType.OPEN, null))
                    AdSdk.getEcpm(AdType.OPEN, null) else -1.0,
                AdType.INTER to if (AdControl.isAdReady(AdType.INTER, "IAD_PUB_1004149"))
                    AdSdk.getEcpm(AdType.INTER, "IAD_PUB_1004149") else -1.0,
                AdType.NATIVE to if (AdControl.isAdReady(AdType.NATIVE, null))
                    AdSdk.getEcpm(AdType.NATIVE, null) else -1.0
            )
            val best = ecpmMap.maxBy { it.value }
            if (UserControl.isVip() || best.value < 0 || activity.isFinishing) {
                next()
                return
            }
            Logger.debug("splash ad show:" + best.key.name, "SplashAd")
            val listener = SplashAdListener2(best, SplashResultCallback(next))
            if (best.key == AdType.NATIVE) {
                NativeOpenActivity.adCallback = listener
                activity.startActivity(Intent(activity, NativeOpenActivity::class.java).putExtra("key_data", "Os_001"))
                return
            }
            AdSdk.showAd(activity, null, best.key, "Os_001", best.key, listener, null)
        }

        /**
         * Asks Meta for the deferred deep link of this install; without an answer within 5 s it goes on
         * with none. DeepLinkResultHandler then stores the entrance and goes on.
         */
        @JvmStatic
        fun obtainDeepLinkIfNeed(activity: SplashBaseActivity) {
            val handler = DeepLinkResultHandler(activity)
            val timeout = Runnable { handler("", "") }
            activity.binding.rootLayout.postDelayed(timeout, 5000L)
            AppLinkData.fetchDeferredAppLinkData(activity, FbDeepLinkCallback(activity, timeout, handler))
        }
    }

    lateinit var binding: LoadingStateBinding

    var loadingAnimator: ValueAnimator? = null
    var introAnimator: ValueAnimator? = null

    /** Longest wait for the ads, in ms. */
    var loadTimeout = 8000L

    /** Time from the start of loading until the progress reaches 100, in ms. */
    var openTimeout = 10000L

    /** Checks the ads on every progress step (set by loadAndShowSplashAd). */
    var loadingController: Runnable = Runnable {}

    /** Current progress, 0..100. */
    val curProgress = Ref.IntRef()

    /** No earlier start reached the main screen. */
    val isFirstLaunch: Boolean by lazy { CacheControl.getOpenAppTime() == 0L }

    private var loginTried = false
    private var loginRunning = false

    abstract fun onProgress(progress: Int)

    abstract fun LoadingStateBinding.onBindingReady()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadingStateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.onBindingReady()
        splashShowing = true
        try {
            MMKV.defaultMMKV().m(System.currentTimeMillis(), "key_last_show_splash_time")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        checkInitUser(false)
        if (UserControl.isLoggedIn()) syncConfig()
        // The ad id comes first; AdIdInitCallback sets up the ads and then calls startSplashFlow.
        AdIdFetcher.fetch(this, AdIdInitCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        splashShowing = false
        cancelAnimators()
    }

    /** Consent first (SplashStartupCheck), then the deep link on a first start, else the splash ad. */
    fun startSplashFlow() {
        val needDeepLink = Ref.BooleanRef()
        needDeepLink.element = isFirstLaunch && !intent.getBooleanExtra("FROM_FOREGROUND", false)
        SplashStartupCheck(this, needDeepLink).invoke(true)
    }

    /**
     * Logs the user in with the backend (`init`) when not logged in yet; with [force] a failed
     * attempt is tried again. One request at a time.
     */
    fun checkInitUser(force: Boolean) {
        if (UserControl.isLoggedIn() || loginRunning || (loginTried && !force)) return
        loginTried = true
        loginRunning = true
        lifecycleScope.launch {
            try {
                val result = ApiClient.safeCall { init(InitReq(1)) }
                result.data?.let { UserControl.onAuthChanged(it); syncConfig() }
            } finally {
                loginRunning = false
            }
        }
    }

    /** The backend's settings for the logged-in user (getConfig): the coupons tab switch and the scan keys. */
    fun syncConfig() = lifecycleScope.launch {
        ApiClient.safeCall { getConfig() }.data?.appConfig?.let {
            CacheControl.setCouponsSwitchFlag(it.couponFlag == 1)
            CacheControl.setScanPlantApikey(it.plantApiKey)
            CacheControl.setScanCurrencyApikey(it.coinApiKey)
        }
    }

    /**
     * After the deep link: stores nothing more here ([preloadMap] names the entrance's ads, which
     * AdControl preloads) and starts waiting for the ads.
     */
    fun navigateMainActivityWithAd(isReceive: Boolean, preloadMap: Map<*, *>?) {
        Logger.debug("deeplink received:$isReceive preload:$preloadMap", "ScanDeepLink")
        loadAndShowSplashAd()
    }

    /** At 100: the splash ad, then the main screen. */
    fun navigateMainActivityWithAd(isReceive: Boolean, isFromAdLoad: Boolean) {
        Logger.debug("navigate main receive:$isReceive fromAdLoad:$isFromAdLoad", "SplashAd")
        showSplashAd(this, SplashNextAction(this, 0))
    }

    /** Loads the ads while the progress runs; SplashAdCheckRunnable decides when to go on. */
    fun loadAndShowSplashAd() {
        if (isFinishing || isDestroyed) return
        val startTime = System.currentTimeMillis()
        val insCall = Ref.ObjectRef<Any?>()
        insCall.element = this
        val defaultTime = Ref.IntRef()
        defaultTime.element = loadTimeout.toInt()
        val fastRunnable = SplashProgressRunnable(this, curProgress, startTime)
        loadingController = SplashAdCheckRunnable(
            insCall, !isFirstLaunch, Ref.BooleanRef(), Ref.BooleanRef(), Ref.BooleanRef(), startTime, this,
            curProgress, defaultTime, Ref.BooleanRef(), Ref.BooleanRef(), Ref.BooleanRef(),
            Ref.ObjectRef(), fastRunnable, Ref.ObjectRef()
        )
        AdControl.loadAd()
        cancelAnimators()
        val animator = ValueAnimator.ofInt(curProgress.element, 100)
        animator.duration = openTimeout
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(ProgressUpdateListener(100, this, curProgress, 0))
        loadingAnimator = animator
        animator.start()
    }

    fun cancelAnimators() {
        loadingAnimator?.removeAllListeners()
        loadingAnimator?.cancel()
        introAnimator?.removeAllListeners()
        introAnimator?.cancel()
    }

    /** First start: the notice screen, then the language screen. */
    fun launchPolicyActivity() {
        val intent = Intent(this, NoticeConfirmActivity::class.java)
        intent.putExtras(getIntent())
        startActivity(intent)
        finish()
    }

    /**
     * Back to the screen the user left when the splash came up on a return; else the main screen (the one
     * already open, brought back, when the splash came up on a return without FROM_FOREGROUND).
     */
    fun startMain() {
        if (!intent.getBooleanExtra("FROM_FOREGROUND", false)) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtras(getIntent())
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }
        finish()
    }
}
