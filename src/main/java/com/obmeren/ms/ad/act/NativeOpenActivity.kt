/*
 * Shows a native ad in the right panel of a two-panel layout and uses the left panel as the close
 * area. It reports the close through a shared static callback. The window is pinned to the top,
 * sized to the screen and made not touch-modal. The left-panel tap and onDestroy each read
 * adCallback once and set it to null, so the callback runs only once.
 */
package com.obmeren.ms.ad.act

import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.ad.AdCallback
import ad.ui.NativeOpenListener
import ad.ui.NoopAction
import analytics.EventReport
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.binding.TwoPanelBinding
import app.ui.view.setOnDebounceClickListener
import com.obmeren.ms.ad.AdControl
import app.util2.WindowInsetsUtils
import util.ScreenUtils
import statusbar.StatusBarHelper

class NativeOpenActivity : Activity() {

    companion object {
        /**
         * The caller sets this before launch. It is shared by every instance, so a second launch
         * replaces the first one's callback.
         */
        var adCallback: AdCallback? = null
    }

    lateinit var viewBinding: TwoPanelBinding
    private val keyData by lazy {
        intent.getStringExtra("key_data") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarHelper.style(window, true)
        super.onCreate(savedInstanceState)
        EventReport.reportEvent("AD_NoInters_ShowNative")
        viewBinding =
            TwoPanelBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        WindowInsetsUtils.applyStatusBarTopMargin(viewBinding.leftPanel)
        WindowInsetsUtils.applyNavigationBarBottomMargin(viewBinding.rightPanel, 0)

        // Adding FLAG_NOT_TOUCH_MODAL lets touches outside this window's bounds pass to windows
        // behind it instead of being consumed here.
        window.apply {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.TOP
            layoutParams.width = ScreenUtils.getScreenWidth()
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            attributes = layoutParams

            setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        }

        AdControl.showNativeAd(
            viewBinding.rightPanel,
            AdPlacement.NativeOpen,
            keyData,
            false,
            NoopAction,
            AdType.OPEN,
            NativeOpenListener(this)
        )
        // Back is disabled, so this debounced tap is the way out. onClose fires right after finish
        // is requested, and onDestroy later finds the field null and does nothing.
        viewBinding.leftPanel.setOnDebounceClickListener {
            finish()
            val callback = adCallback
            callback?.onClose()
            adCallback = null
        }
    }

    override fun onBackPressed() {
        // 禁用返回键
    }

    override fun onDestroy() {
        super.onDestroy()
        val callback = adCallback
        callback?.onClose()
        adCallback = null
    }

    override fun onPause() {
        super.onPause()
    }
}
