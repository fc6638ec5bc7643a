/*
 * Shows a guide screen with two choices, create and scan, plus a native ad slot using the
 * placement "Guide_New_User_3". Both choices lead to MainActivity through navigateToMain.
 * navigateToMain picks one of three paths based on the tracked activity stack. If a
 * ScanTimeoutActivity is present, it forces a CLEAR_TOP jump to MainActivity. If a MainActivity
 * already exists, the tap does nothing. Otherwise it logs interstitial readiness, starts
 * MainActivity and finishes this screen. The create choice also reports a core-function event and
 * delays that finish while MainActivity's progress runs.
 */
package com.obmeren.ms.ui.guide

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.tracking.ActivityStackManager
import com.obmeren.ms.ad.AdListener2
import com.obmeren.ms.ad.AdType as AdFormat
import com.obmeren.ms.ad.AdPlacement
import analytics.EventReport
import base.BaseActivity
import com.obmeren.ms.MainActivity
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.ui.scanning.ScanTimeoutActivity
import app.ui.view.AppScope
import app.ui.view.setOnDebounceClickListener
import databinding.ActivityGuideCreateScanBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import poly.ad.model.Platform
import statusbar.StatusBarHelper
import app.util2.WindowInsetsUtils

class GuideCreateAndScanActivity  : BaseActivity(){

    lateinit var binding: ActivityGuideCreateScanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CacheControl.dismissNewUserGuide()
        binding = ActivityGuideCreateScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowInsetsUtils.applyInsets(binding.clCreate, 0)
        StatusBarHelper.setLightStatusBar(this, !isDarkMode())
        //点击创建页面
        binding.clCreate.setOnDebounceClickListener {
            EventReport.reportCoreFun("Create")
            navigateToMain(this, true)
        }
        //点击扫描页面
        binding.clScan.setOnDebounceClickListener {
            navigateToMain(this, false)
        }

        //显示banner native
        AdControl.showNativeAd(binding.viewAd.rlAd, AdPlacement.Native1, "Guide_New_User_3",
            {
                binding.viewAd.root.visibility = View.GONE
            },
            object : AdListener2() {
                override fun onAdLoaded() {
                    binding.viewAd.root.visibility = View.VISIBLE
                }

                override fun onAdLoadFailed() {
                    binding.viewAd.root.visibility = View.GONE
                }

                override fun onAdImpression(
                    platform: Platform,
                    adId: String,
                    adPosType: Double,
                    isUserClick: Boolean
                ) {
                    super.onAdImpression(platform, adId, adPosType, isUserClick)
                    binding.viewAd.placeholderAd.visibility = View.GONE
                }

                override fun isHostAlive(): Boolean {
                    return !isFinishing && !isDestroyed
                }
            }
        )
    }

    companion object{
        @JvmStatic
        fun navigateToMain(activity: GuideCreateAndScanActivity,create:Boolean) {
            val intent = Intent()
            // 扫描页面主动跳转首页 不显示广告
            if (ActivityStackManager.containsActivity(ScanTimeoutActivity::class.java.name)) {
                intent.setClass(activity, MainActivity::class.java)
                intent.putExtras(activity.intent)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
                return
            }
            // When MainActivity is present and no ScanTimeoutActivity is, nothing is started or
            // finished, so the tap leaves this screen open.
            if (ActivityStackManager.containsActivity(MainActivity::class.java.name)) {
                return
            }
            // Records whether an interstitial is ready at this moment, as "True" or "False" under
            // the key "Is". This happens before MainActivity starts.
            val isReady = if (AdControl.isAdReady(AdFormat.INTER, null)) "True" else "False"
            EventReport.reportAdShowEvent("InterstitialAd_IsReady", "Is" to isReady)
            intent.setClass(activity, MainActivity::class.java)
            intent.putExtras(activity.intent)
            activity.startActivity(intent)
            if (create) {
                // For create, the finish runs in the app-wide scope after 4000 ms, so it outlives
                // this screen's own lifecycle. MainActivity.startProgress receives the new-install
                // flag first, and the activity reference is held for the whole delay.
                AppScope.scope.launch {
                    //开启异步的主页进度条
                    val isNew = CacheControl.isNewInstall
                    MainActivity.startProgress(isNew)
                    delay(4000)
                    activity.finish()
                }
            } else {
                // For scan, this screen closes as soon as MainActivity has been started.
                activity.finish()
            }
        }
    }

    override fun isVersionUpdateScreen(): Boolean {
        return true
    }

    override fun initViews() {
    }
}
