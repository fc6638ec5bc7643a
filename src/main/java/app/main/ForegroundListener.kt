/*
 * Handles the app moving between foreground and background, as reported through
 * ActivityStackListener. Going to the background records whether an open ad is loaded in
 * app.openAdLoaded, stores the background time, and clears the per-session ad counters. It also
 * moves AdControl.lastFromAdType into lastAdType, posts the FCM token and runs the push checks.
 * Coming back, it first refreshes ads if lastAdType was an open or interstitial ad. After 300 ms
 * it either runs a pending native-ad action or restarts SplashActivity, reading and then resetting
 * app.openAdLoaded. AdControl's static fields carry the state between the two branches.
 */
package app.main

import ad.show.AdRefresh
import ad.show.AdRefreshOnForeground
import ad.show.AdRefreshOnResume
import adsdk2.Polymerization
import analytics.FirebaseConfig
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import app.tracking.ActivityStackListener
import app.tracking.ActivityStackManager
import app.ui.view.AppScope
import app.util2.Logger
import app.util2.Preferences
import app.util2.UserControl
import time.Clock2
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.CTX
import com.obmeren.ms.MainActivity
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ad.act.NativeIntersActivity
import com.obmeren.ms.ad.act.NativeOpenActivity
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.notify.InPushControl
import com.obmeren.ms.notify.RetentionPush
import com.obmeren.ms.notify.model.Source
import com.obmeren.ms.ui.quavaro.BaseScanFragment
import com.obmeren.ms.ui.splash.SplashActivity
import com.obmeren.ms.ui.splash.SplashBaseActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * app supplies the openAdLoaded and skipNextSplash flags that the foreground path reads and
 * writes.
 */
class ForegroundListener(private val app: ScanApp) : ActivityStackListener {
        override fun onForegroundChanged(activity: Activity, isForeground: Boolean) {
            Logger.logScanner("isForeground -> $isForeground")
            if (isForeground) {
                // A storage failure is printed and ignored, so the rest of the foreground handling
                // still runs.
                try {
                    val mmkv = MMKV.defaultMMKV()
                    mmkv.m(0L, "preLoad_last_time")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (UserControl.isVip()) {
                    Polymerization.releaseAdapters(CTX.context)
                } else {
                    com.google.gson.internal.c_2.sendPendingAdClickEvent()
                    val lastAdType = AdControl.lastAdType
                    // lastAdType is cleared right after, so the resume refresh runs once per
                    // return to the foreground. The next background pass can set it again from
                    // lastFromAdType.
                    if (lastAdType == AdType.OPEN || lastAdType == AdType.INTER) {
                        Logger.debug(
                            tag = "AdControl",
                            msg = "b2f currentActivity 1 ${ActivityStackManager.getTopActivity()}",
                        )
                        AppScope.scope.launch {
                            AdRefreshOnResume.onResume()
                        }
                    }
                    AdControl.lastAdType = null
                }
                // Read before the delay, so the flag's value at the moment of foregrounding
                // decides, not its value 300 ms later.
                val quavaRoFlag = BaseScanFragment.isDocumentFlowStarted
                MainScope().launch {
                    // splashShowing and the activity stack are checked as they stand after the
                    // delay, on the main thread.
                    delay(300)
                    if (!SplashBaseActivity.splashShowing) {
                        val isMainActivity =
                            ActivityStackManager.containsActivity(MainActivity::class.java.name)
                        // Both early returns, and a showing splash, skip the openAdLoaded reset
                        // below, so the value recorded at backgrounding survives until the next
                        // foreground pass.
                        if (!isMainActivity) {
                            return@launch
                        }
                        if (quavaRoFlag) {
                            return@launch
                        }
                        AdControl.loadAd()
                        val currentTimeMillis = System.currentTimeMillis()
                        // For example, backgrounded at 10000 and now 10800 gives 800, which is not
                        // above 1000, so neither the native-ad check nor the splash runs.
                        val currentTime = currentTimeMillis - CacheControl.backgroundTime
                        if (currentTime > 1000 && !app.skipNextSplash) {
                            // 检查是否是原生广告从native跳转来
                            val nativeHandled =
                                if (!TextUtils.isEmpty(AdControl.lastPlaceId) &&
                                    AdControl.bindingPlaceIds.indexOf(AdControl.lastPlaceId) != -1
                                ) {
                                    // 检查原生广告是否在1分钟内显示过
                                    val currentTime = Clock2.now()
                                    // Example: a native ad shown 45000 ms ago is inside the 60000
                                    // ms window. At 61000 ms the check falls through to false and
                                    // the splash logic runs.
                                    val timeSinceLastShow = currentTime - AdControl.lastNativeShowTime

                                    if (timeSinceLastShow <= 60 * 1000) {
                                        val isLoading = AdControl.isAdLoaded(AdType.NATIVE, "IAD_PUB_1004423") || AdControl.hasBiddingAd

                                        // 检查已加载的广告中是否有该广告位
                                        val isLoaded = AdControl.isAdReady(AdType.NATIVE, "IAD_PUB_1004423")

                                        // isLoading covers loaded-or-bidding, and isLoaded
                                        // requires the ad to be ready. The pending action runs
                                        // only when both are true.
                                        if (isLoading && isLoaded) {
                                            AdControl.pendingShowAction?.invoke()
                                            AdControl.hasBiddingAd = false
                                        }

                                        // Inside the window these fields are cleared whether or
                                        // not the action ran, and nativeHandled still suppresses
                                        // the splash. Outside the window they are left untouched.
                                        AdControl.lastPlaceId = ""
                                        AdControl.pendingShowAction = null
                                        AdControl.lastNativeShowTime = 0

                                        true // 表示已处理
                                    } else {
                                        false
                                    }
                                } else {
                                    false
                                }

                            if (!nativeHandled) {
                                val openAdLoadedAtBackground = app.openAdLoaded
                                val checkSplash: () -> Unit = {
                                    if (!FirebaseConfig.getBoolean("b2f_splash_check_load_complete")) {
                                        Logger.debug(tag = "SplashAd", msg = "后台到前台 闪屏比价")
                                        ActivityStackManager.finishActivity(SplashActivity::class.java)
                                        activity.startActivity(Intent(activity, SplashActivity::class.java))
                                    } else {
                                        // The ad counts if it is loaded now or was loaded at
                                        // backgrounding, but it must also be ready now.
                                        val openAdIsReady =
                                            (
                                                AdControl.isAdLoaded(AdType.OPEN, null) ||
                                                    openAdLoadedAtBackground
                                            ) &&
                                                AdControl.isAdReady(
                                                    AdType.OPEN,
                                                    null,
                                                )
                                        if (openAdIsReady) {
                                            Logger.debug(tag = "SplashAd", msg = "open ad load complete,show Splash")
                                            val intent = Intent(activity, SplashActivity::class.java)
                                            intent.putExtra("FROM_FOREGROUND", true)
                                            activity.startActivity(intent)
                                        } else {
                                            Logger.debug(tag = "SplashAd", msg = "open ad no load complete")
                                        }
                                    }
                                }
                                // 当前Activity属于本应用且不是原生广告页时直接执行，否则延迟2秒执行
                                val activityName = ActivityStackManager.getTopActivity()?.javaClass?.name
                                Logger.debug(tag = "SplashAd", msg = "checkSplash2 $activityName")
                                // A null top activity counts as the app's own. Otherwise the name
                                // must contain the second segment of MainActivity's package name;
                                // for "com.obmeren.ms.MainActivity" that is "scanner".
                                val isAppActivity = activityName == null ||
                                    activityName.contains(MainActivity::class.java.name.split(".")[1])
                                // When the top activity is a native-ad page or does not match,
                                // checkSplash runs 2000 ms later on AppScope.scope. It still
                                // starts from the activity passed into this callback.
                                if (isAppActivity &&
                                    activityName != NativeOpenActivity::class.java.name &&
                                    activityName != NativeIntersActivity::class.java.name
                                ) {
                                    checkSplash()
                                } else {
                                    AppScope.scope.launch {
                                        delay(2000)
                                        checkSplash()
                                    }
                                }
                            }
                        }
                        // This reset happens before a delayed checkSplash runs; that call uses the
                        // value captured before the reset.
                        app.openAdLoaded = false
                    }
                }
                // Runs on every return to the foreground, without the 300 ms delay or any of the
                // splash conditions.
                MainScope().launch {
                    AdRefreshOnForeground.onForeground()
                }
            } else {
                // 获取进入后台时open是否已加载
                app.openAdLoaded = (AdControl.isAdLoaded(AdType.OPEN, null))
                // The refresh timer is cancelled and dropped, so nothing keeps refreshing while
                // the app is in the background.
                AdRefresh.refreshTimer?.cancel()
                AdRefresh.refreshTimer = null
                val fcmTokenTemp =
                    try {
                        // A missing key or a read failure passes an empty token to postFcmToken.
                        val mmkv = Preferences.mmkv ?: MMKV.defaultMMKV()
                        mmkv.decodeString("key_fcm_tokenTemp") ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                // Posted on every background transition, even when the token is empty.
                UserControl.postFcmToken(fcmTokenTemp)
                val currentTimeMillis = System.currentTimeMillis()
                // A failure here is printed and ignored, so the counter clearing and push checks
                // below still run.
                try {
                    val mmkv = MMKV.defaultMMKV()
                    mmkv.m(currentTimeMillis, "KEY_BACKGROUND_TIME")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // 应用界面不可见时，清空关闭广告位，清空广告位被点击次数，清空原生广告展示次数，释放适配器
                AdControl.closedPlaceIds.clear()
                AdControl.placeClickCount.clear()
                AdControl.nativeShowCount.clear()
                Polymerization.releaseAdapters(CTX.context)
                // Moves the type over so the next foreground pass sees an open or interstitial ad
                // in lastAdType and triggers AdRefreshOnResume.
                if (AdControl.lastFromAdType != null) {
                    AdControl.lastAdType = AdControl.lastFromAdType
                    AdControl.lastFromAdType = null
                }
                AdControl.preLoad(false)
                // These push checks run on every background transition, after the ad state has
                // been cleared.
                InPushControl.showQuavaRo()
                InPushControl.notify(Source.BackGround)
                RetentionPush.checkNotify()
            }
        }
    }
