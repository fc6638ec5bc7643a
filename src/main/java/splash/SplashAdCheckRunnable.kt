/*
 * Polls splash ad readiness. On each run, while insCall holds a value, it checks progress and
 * elapsed time, refreshes the load flags for the open, interstitial and native ads, and decides
 * whether to finish loading. The flags live in Ref objects shared with the activity and the other
 * splash runnables, so their values persist across runs. Once every ad is loaded and ready and the
 * user is logged in, or the load timeout passes, it cancels the animators, triggers default ad
 * loading and runs the fast progress runnable.
 */
package splash

import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ui.splash.SplashBaseActivity
import app.util2.Logger
import app.util2.UserControl
import kotlin.jvm.internal.Ref
import com.obmeren.ms.ad.AdType

class SplashAdCheckRunnable(
    private val insCall: Ref.ObjectRef<Any?>,
    private val isPrimaryFlow: Boolean,
    private val loadReadyInters: Ref.BooleanRef,
    private val loadReadyNative: Ref.BooleanRef,
    private val loadReadyOpen: Ref.BooleanRef,
    private val startTime: Long,
    private val activity: SplashBaseActivity,
    private val curProgress: Ref.IntRef,
    private val defaultTime: Ref.IntRef,
    private val loadCompleteOpen: Ref.BooleanRef,
    private val loadCompleteInters: Ref.BooleanRef,
    private val loadCompleteNative: Ref.BooleanRef,
    private val isAdLoadComplete: Ref.ObjectRef<Any?>,
    private val fastRunnable: SplashProgressRunnable,
    private val isAdLoadReady: Ref.ObjectRef<Any?>
) : Runnable {

    override fun run() {
        if (insCall.element != null) {
            // In the primary flow an early stop needs the native ad plus either the interstitial
            // or the open ad to be ready. Otherwise the native ad alone is enough. Both cases also
            // require a logged-in user.
            val shouldStopEarly = if (isPrimaryFlow) {
                ((loadReadyInters.element && loadReadyNative.element) ||
                        (loadReadyOpen.element && loadReadyNative.element)) && UserControl.isLoggedIn()
            } else {
                loadReadyNative.element && UserControl.isLoggedIn()
            }
            val duration = System.currentTimeMillis() - startTime
            activity.checkInitUser(true)
            // A stop is posted once progress hits 100, or once elapsed time exceeds the default
            // time by more than a second; for example, a default of 5000 stops at 6001 ms.
            if (curProgress.element >= 100 || duration > defaultTime.element + 1000) {
                Logger.debug("stop load，use duration：$duration", "SplashAd")
                activity.binding.rootLayout.post(SplashLoadStop(activity, insCall, shouldStopEarly))
            }
            // Refresh the load state of open, interstitial and native ads
            val adControl = AdControl
            val openAdType = AdType.OPEN
            val interAdType = AdType.INTER
            val nativeAdType = AdType.NATIVE
            // Each flag is rechecked only while it is false. Outside the primary flow the open ad
            // counts as loaded and ready, so it never blocks canShowAds.
            if (!loadCompleteOpen.element)
                loadCompleteOpen.element = adControl.isAdLoaded(openAdType, null) || !isPrimaryFlow
            if (!loadReadyOpen.element)
                loadReadyOpen.element = adControl.isAdReady(openAdType, null) || !isPrimaryFlow
            if (!loadCompleteInters.element)
                loadCompleteInters.element = adControl.isAdLoaded(
                    interAdType,
                    "IAD_PUB_1004149",
                )
            if (!loadReadyInters.element)
                loadReadyInters.element = adControl.isAdReady(
                    interAdType,
                    "IAD_PUB_1004149",
                )
            if (!loadCompleteNative.element)
                loadCompleteNative.element = adControl.isAdLoaded(
                    nativeAdType,
                    "IAD_PUB_1004423",
                )
            if (!loadReadyNative.element)
                loadReadyNative.element = adControl.isAdReady(
                    nativeAdType,
                    "IAD_PUB_1004423",
                )
            val canShowAds =
                loadCompleteOpen.element && loadCompleteInters.element && loadReadyOpen.element && loadReadyInters.element && loadCompleteNative.element && loadReadyNative.element && UserControl.isLoggedIn()
            when {
                // This branch fires only once, because isAdLoadComplete is left true.
                canShowAds && isAdLoadComplete.element != true -> {
                    if (isAdLoadComplete.element == null) {
                        Logger.debug("ad load complete,use duration：$duration", "SplashAd")
                        isAdLoadComplete.element = false
                    }
                    activity.cancelAnimators()
                    isAdLoadComplete.element = true
                    AdControl.loadAdWithDefaults()
                }

                // Otherwise the run ends without the fast runnable, unless an early stop is
                // possible, no timeout has fired yet, and the load timeout has elapsed.
                !shouldStopEarly || isAdLoadReady.element == true -> return
                duration < activity.loadTimeout -> return
                else -> {
                    Logger.debug(
                        "timeout ${activity.loadTimeout}s not all load complete，use duration：$duration",
                        "SplashAd"
                    )
                    AdControl.loadAdWithDefaults()
                    activity.cancelAnimators()
                    isAdLoadReady.element = true
                }
            }
            fastRunnable.run()
        }
    }

}
