package ui.dialog

import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdListener2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import base.BaseDialogFragment
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import databinding.DialogExitAppBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util2.Logger
import poly.ad.model.Platform
import styling.WindowStyler
import app.util2.applyNavigationBarBottomMargin

class ExitAppDialog : BaseDialogFragment() {

    lateinit var mViewBind: DialogExitAppBinding

    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CommonDialogStyle)
        mViewBind = DialogExitAppBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mViewBind.root
    }

    override fun setupViews() {
        Logger.debug("ExitAppDialog initView", "ScannerLog")
        dialog?.window?.let { WindowStyler.style(it, false) }
        // Clicks are ignored while clOk is disabled, so onConfirm can only fire after the
        // countdown below ends.
        mViewBind.clOk.setOnClickListener { onConfirm?.invoke() }
        mViewBind.clOk.isEnabled = false
        // Countdown before the confirm button becomes enabled
        lifecycleScope.launch {
            // This shows 3s, 2s, 1s and 0s for one second each, so the button enables about four
            // seconds after setup. The loop runs in lifecycleScope and stops if the dialog is
            // destroyed first.
            for (i in 3 downTo 0) {
                mViewBind.tvTime.text = "${i}s"
                delay(1000L)
            }
            mViewBind.clOk.isEnabled = true
            mViewBind.ivCheck.isVisible = true
            mViewBind.tvTime.isVisible = false
        }
        mViewBind.tvClose.setOnClickListener { onCancel?.invoke() }
        val adBinding = mViewBind.viewAd
        adBinding.root.applyNavigationBarBottomMargin(0)
        // The lambda and onNoReady both hide the ad container, so an ad that never shows leaves no
        // empty gap.
        AdControl.showNativeAd(adBinding.rlAd, AdPlacement.Native1, "Nt_018", {
            mViewBind.viewAd.root.isVisible = false
        }, object : AdListener2() {
            override fun onStartShow() {
                Logger.debug("ExitAppDialog onStartShow", "ScannerLog")
                // requestLayout lets the newly visible container be measured inside the already
                // shown dialog.
                mViewBind.viewAd.root.isVisible = true
                mViewBind.viewAd.root.requestLayout()
            }

            override fun onNoReady() {
                mViewBind.viewAd.root.isVisible = false
                Logger.debug("ExitAppDialog onNoReady", "ScannerLog")
            }

            override fun onAdLoaded(
                platform: Platform,
                adId: String,
                ecpm: Double,
                asyncLoad: Boolean
            ) {
                super.onAdLoaded(platform, adId, ecpm, asyncLoad)
                // The placeholder stays visible until an ad has loaded.
                mViewBind.viewAd.placeholderAd.isVisible = false
            }
        })
    }

    /**
     * onDismissCallback runs after super.dismiss() and only when dismiss() itself is called. Other
     * dismissal paths skip it.
     */
    override fun dismiss() {
        super.dismiss()
        onDismissCallback?.invoke()
    }
}
