/*
 * Hosts the scan screen and reads which entrance opened it from the intent. It inflates the frame
 * layout and makes the status bar transparent. It records the function use and reports the
 * matching scan event. Back presses are routed through an interstitial ad.
 */
package com.obmeren.ms.ui.scanning

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.addCallback
import app.binding.FrameStackBinding
import app.util2.Logger
import analytics.EventReport
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.repository.FunctionUseRepository
import base.BaseActivity
import statusbar.StatusBarHelper

class ScanCodeActivity : BaseActivity() {
    /**
     * Entrance the scan was opened from, read from the "fromType" extra.
     */
    var fromType: String = "entranceBarcode"

    /**
     * Start the screen through this so the "fromType" extra that onCreate reads is set.
     */
    object ScanCodeLauncher {
        fun start(context: Context, fromType: String) {
            val intent = Intent(context, ScanCodeActivity::class.java)
            intent.putExtra("fromType", fromType)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra falls back to the barcode entrance, the same as the field's default.
        fromType = intent.getStringExtra("fromType") ?: "entranceBarcode"
        Logger.logScanner("Scan from $fromType")
        val inflated = layoutInflater.inflate(R.layout.activity_scan_code, null, false)
            ?: throw NullPointerException("rootView")
        val root = inflated as FrameLayout
        FrameStackBinding(root, root)
        setContentView(root)
        StatusBarHelper.setTransparent(this.window)

        // Any fromType other than the barcode and QR entrances counts as a food scan. For example,
        // "entranceFoods" and an unknown value both record "entranceFoods" and report "FoodScan".
        val eventName = when (fromType) {
            "entranceBarcode" -> {
                FunctionUseRepository.recordFunctionUse("entranceBarcode")
                "BCScan"
            }
            "entranceQrCode" -> {
                FunctionUseRepository.recordFunctionUse("entranceQrCode")
                "QRScan"
            }
            else -> {
                FunctionUseRepository.recordFunctionUse("entranceFoods")
                "FoodScan"
            }
        }

        EventReport.reportCoreFun(eventName)

        // Registering this callback replaces the default back behaviour, and the activity is not
        // finished here. What follows the "Is_011" ad is up to ScanCodeCloseCallback.
        onBackPressedDispatcher.addCallback {
            AdControl.showInterAd(
                this@ScanCodeActivity,
                "Is_011",
                ScanCodeCloseCallback(this@ScanCodeActivity)
            )
        }
    }
}
