/*
 * Shows the screen reached after a scan times out, with entry points to the scan guide and the
 * create guide plus a native ad slot. Both guide buttons and every finish() call go through
 * showAdThen, and all of them share the adShown flag. Until an interstitial has actually been
 * shown, each action waits for that ad to close or fail. After that, actions run at once.
 */
package com.obmeren.ms.ui.scanning

import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdListener2
import analytics.EventReport
import android.content.Intent
import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ui.guide.GuideCreateActivity
import com.obmeren.ms.ui.guide.GuideScanActivity
import databinding.ActivityScanTimeoutBinding
import app.ui.view.setOnDebounceClickListener
import poly.ad.model.Platform
import util.DrawableUtils

class ScanTimeoutActivity : BaseActivity() {
    lateinit var binding: ActivityScanTimeoutBinding
    private var adShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanTimeoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventReport.report("smcs_zs")
        binding.apply {
            toolbar.navigationIcon =
                DrawableUtils.toDrawable(DrawableUtils.getColor(R.color.i1))
            // finish() is overridden below, so the back arrow also passes through the interstitial
            // before the screen closes.
            toolbar.setNavigationOnClickListener { finish() }

            clScan.setOnDebounceClickListener {
                EventReport.report("Click_TimeOut_Scan_Guide_Scan")
                showAdThen {
                    startActivity(Intent(this@ScanTimeoutActivity, GuideScanActivity::class.java))
                }
            }
            clCreate.setOnDebounceClickListener {
                EventReport.report("Click_TimeOut_Guide_Create")
                showAdThen {
                    startActivity(
                        Intent(
                            this@ScanTimeoutActivity,
                            GuideCreateActivity::class.java
                        )
                    )
                }
            }
            //广告
            AdControl.showNativeAd(
                viewAd.rlAd,
                AdPlacement.Native1,
                "Scan_Timeout",
                {
                    // This callback hides the whole ad container, the same outcome as a failed
                    // load.
                    viewAd.root.visibility = View.GONE
                },
                object : AdListener2() {
                    override fun onLoaded() {
                        viewAd.root.visibility = View.VISIBLE
                    }

                    override fun onLoadFailed() {
                        viewAd.root.visibility = View.GONE

                    }

                    override fun canShow(): Boolean {
                        // finish() only reaches super.finish() after the interstitial flow, so
                        // isFinishing stays false while that interstitial is pending.
                        return !isFinishing && !isDestroyed
                    }

                    override fun onShow(
                        platform: Platform,
                        adId: String,
                        revenue: Double,
                        paid: Boolean
                    ) {
                        super.onShow(platform, adId, revenue, paid)
                        // The placeholder is hidden only once an ad is actually shown; the
                        // container itself was made visible in onLoaded.
                        viewAd.placeholderAd.visibility = View.GONE
                    }

                }
            )
        }
    }

    override fun initViews() {}

    override fun finish() {
        // super.finish() runs from the interstitial's close or failure callback, or directly once
        // adShown is true.
        showAdThen {
            super.finish()
        }
    }

    // Runs the action directly once an interstitial has been shown, otherwise after the ad closes or fails
    fun showAdThen(action: () -> Unit) {
        // adShown is set only in onShow, so after a failed show the next action tries the
        // interstitial again.
        if (adShown) {
            action()
            return
        }
        AdControl.showInterAd(
            this@ScanTimeoutActivity, "Scan_Timeout",
            object : AdListener2() {
                override fun onShow(
                    platform: Platform,
                    adId: String,
                    revenue: Double,
                    paid: Boolean
                ) {
                    super.onShow(platform, adId, revenue, paid)
                    // The action is not run here; it waits for onClose, so the next screen opens
                    // only after the ad is dismissed.
                    adShown = true
                }

                override fun onShowFailed() {
                    action()
                }

                override fun onClose() {
                    action()
                }
            })
    }
}
