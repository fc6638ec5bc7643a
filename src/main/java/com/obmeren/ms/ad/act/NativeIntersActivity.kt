/*
 * Shows a full-screen native ad in place of an interstitial, under a loading dialog, and reports
 * the close through a shared static callback. onCreate inflates the layout and shows the dialog.
 * It then arms a three-second timeout and asks AdControl to render into the content container,
 * passing the dialog and the timeout to the listener. onPause or onDestroy reads adCallback once
 * and then clears it.
 */
package com.obmeren.ms.ad.act

import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.ad.AdCallback
import ad.ui.NativeIntersListener
import ad.ui.NoopCallback
import analytics.EventReport
import android.os.Bundle
import base.BaseActivity
import app.binding.LinearContainerBinding
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import popup.LoadingDialog
import app.util2.WindowInsetsUtils
import popup.LoadingDialogConfig
import statusbar.StatusBarHelper

class NativeIntersActivity : BaseActivity() {

    /**
     * The caller sets this before the activity starts. It is shared by every instance, so a second
     * launch replaces the first one's callback.
     */
    companion object {
        var adCallback: AdCallback? = null
    }

    override fun initViews() {
    }

    lateinit var viewBinding: LinearContainerBinding
    private val keyData by lazy {
        intent.getStringExtra("key_data") ?: ""
    }
    /**
     * onPause fires the callback only while this is true, and onCreate sets it to false.
     */
    var closeOnPause = false

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarHelper.style(window, true)
        super.onCreate(savedInstanceState)
        EventReport.reportEvent("AD_NoInters_ShowNative")
        viewBinding =
            LinearContainerBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        WindowInsetsUtils.applyStatusBarTopMargin(viewBinding.contentContainer)
        WindowInsetsUtils.applyNavigationBarBottomMargin(viewBinding.contentContainer, 0)
        val config = LoadingDialogConfig()
        val dialog = LoadingDialog(this).apply {
            message = null
            refresh()
            style = 1
            refresh()
            this.config = config
            message = getString(R.string.App_LoadingAD)
            refresh()
            show()
        }
        val timeoutTask = Runnable {
            dialog.dismiss()
            finish()
        }
        // 1000 * 3 = 3000 ms, so unless something else intervenes, the dialog is dismissed and the
        // activity finished three seconds after creation.
        viewBinding.root.postDelayed(timeoutTask, 1000 * 3)
        AdControl.showNativeAd(
            viewBinding.contentContainer,
            AdPlacement.NativeInters,
            keyData,
            false,
            NoopCallback,
            AdType.INTER,
            NativeIntersListener(this, dialog, timeoutTask)
        )
        closeOnPause = false
    }

    override fun onBackPressed() {
        // 禁用返回键
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field after the call means the callback fires at most once, whichever of
        // onPause or onDestroy reaches it first.
        val callback = adCallback
        callback?.onClose()
        adCallback = null
    }

    override fun onPause() {
        super.onPause()
        if (closeOnPause) {
            val callback = adCallback
            callback?.onClose()
            adCallback = null
        }
    }
}
