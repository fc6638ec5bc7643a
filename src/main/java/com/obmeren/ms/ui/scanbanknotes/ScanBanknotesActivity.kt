package com.obmeren.ms.ui.scanbanknotes

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import analytics.EventReport
import base.BaseActivity
import app.binding.FrameDuoBinding
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.repository.FunctionUseRepository
import com.tencent.mmkv.MMKV
import statusbar.StatusBarHelper
import app.util2.UserControl
import ui.dialog.VipCountsDialog

class ScanBanknotesActivity : BaseActivity() {

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_scan_banknotes, null, false)
            ?: throw NullPointerException("rootView")
        val layout = view as FrameLayout
        FrameDuoBinding(layout, layout)
        setContentView(layout)
        StatusBarHelper.setupStatusBar(window)
        EventReport.reportCoreFunLock("Banknotes")

        // The use is recorded on every open, not only the first.
        FunctionUseRepository.recordFunctionUse("entranceBanknotes")
        // MMKV failures are only printed, so the screen still opens if the used flag is never
        // stored.
        try {
            MMKV.defaultMMKV().encode(KEY_IS_USED_SCAN_CURRENCY, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 返回时先尝试展示插屏广告
        onBackPressedDispatcher.addCallback {
            // While this callback is enabled it takes over the back press, so the default finish
            // does not run here.
            AdControl.showInterAd(
                this@ScanBanknotesActivity,
                "Is_011",
                BanknotesActivityCloseCallback(this@ScanBanknotesActivity)
            )
        }
    }

    companion object ScanEntryGate {
        private const val KEY_IS_USED_SCAN_CURRENCY = "key_is_used_scan_banknotes_func"

        /**
         * 次数不足时展示会员弹窗，否则进入纸币扫描。
         */
        fun startScanIfAllowed(activity: AppCompatActivity) {
            // With no scans left, the VIP dialog is shown and the scanner is not opened.
            if (!UserControl.canScanPaper()) {
                VipCountsDialog(1)
                    .show(activity.supportFragmentManager, "VipScanCurrencyLimitCountDialog")
                return
            }
            ScanApp.getInstance().startBanknotesScan(activity)
        }
    }
}
