package com.obmeren.ms.ui.galrito

import analytics.EventReport
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import base.BaseActivity
import app.binding.FrameDuoBinding
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.repository.FunctionUseRepository
import com.tencent.mmkv.MMKV
import ui.dialog.VipCountsDialog
import statusbar.StatusBarHelper
import app.util2.UserControl

class GalriToActivity : BaseActivity() {

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, so the root's layout params come from the file itself. The
        // root must be a FrameLayout, or the cast below throws.
        val view = layoutInflater.inflate(R.layout.activity_scan_coin, null, false)
            ?: throw NullPointerException("rootView")
        val layout = view as FrameLayout
        val binding = FrameDuoBinding(layout, layout)
        setContentView(binding.root)

        StatusBarHelper.applyStatusBarWithOptionalBackground(this.window)

        EventReport.reportCoreFun("CoinScan")
        FunctionUseRepository.recordFunctionUse("entranceCoin")

        // A failed write is only logged. The screen still opens and the used flag stays unset.
        try {
            MMKV.defaultMMKV().encode("key_is_used_scan_coin_func", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Back press shows an interstitial ad before leaving
        onBackPressedDispatcher.addCallback {
            AdControl.showInterAd(
                this@GalriToActivity,
                "Is_011",
                BackAdCallback(this@GalriToActivity)
            )
        }
    }

    companion object CurrencyLimitHelper {
        /**
         * Non-VIP users get the limit dialog and never reach the scan screen.
         */
        fun openWithLimit(activity: AppCompatActivity){
            if (!UserControl.isVip()){
                val dialog = VipCountsDialog(0)
                val fragmentManager: FragmentManager = activity.supportFragmentManager
                dialog.show(fragmentManager, "VipScanCurrencyLimitCountDialog")
                return
            }else{
                ScanApp.getInstance().startCoinScan(activity)
            }
        }
    }
}
