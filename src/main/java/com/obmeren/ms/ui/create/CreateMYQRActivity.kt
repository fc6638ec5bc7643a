/*
 * Hosts the MYQR create form. It builds the toolbar layout, places a BaseCreateFragment for
 * SchemaItem.MYQR in fl_content and shows a banner ad. The create button starts disabled.
 * ButtonStateEvent posts observed while the activity is resumed turn it on or off. Tapping it
 * shows an interstitial through AdControl, passing a ShowInterCallback built around the current
 * fragment.
 */
package com.obmeren.ms.ui.create

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import app.ui.view.setOnDebounceClickListener
import app.location.event.ButtonStateEvent
import kotlinx.coroutines.Dispatchers
import base.BaseActivity
import app.create.SchemaItem
import app.binding.ToolbarLayoutBinding
import app.create2.BaseCreateFragment
import app.create2.ShowInterCallback
import evranix.EventBusCore
import evranix.EventBusStore
import statusbar.StatusBarHelper
import util.DrawableUtils

class CreateMYQRActivity : BaseActivity() {
    lateinit var binding: ToolbarLayoutBinding
    /**
     * Reused from the fragment manager when one already sits in fl_content, otherwise made by the
     * factory; it stays null if the factory returns null, and then the create button does nothing.
     */
    var fragment: BaseCreateFragment? = null

    /**
     * 类型
     */
    val type = SchemaItem.MYQR

    override fun initViews() {
        // The button's enabled state follows the latest ButtonStateEvent; delivery is limited to
        // the RESUMED state and runs on Main.immediate.
        val onButtonState: (ButtonStateEvent) -> Unit = {
            binding.ivCreate.isEnabled = it.enabled
        }
        val dispatcher = Dispatchers.Main.immediate
        val eventName = ButtonStateEvent::class.java.name
        (EventBusStore.getViewModel() as EventBusCore).observeEvent(
            this, eventName, Lifecycle.State.RESUMED, dispatcher, onButtonState
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are looked up in order and missingId tracks the current one, so the exception at
        // the end names the first missing id.
        val view = layoutInflater.inflate(R.layout.activity_create_myqra, null, false)
        var missingId = R.id.banner_ad
        val bannerAd = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.banner_ad)
        if (bannerAd != null) {
            missingId = R.id.fl_content
            val flContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_content)
            if (flContent != null) {
                missingId = R.id.iv_create
                val ivCreate = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_create)
                if (ivCreate != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        binding = ToolbarLayoutBinding(view as ConstraintLayout, bannerAd, flContent, ivCreate, toolbar)
                        setContentView(binding.root)
                        StatusBarHelper.setLightMode(this, !isDarkMode()) //状态栏文字颜色
                        binding.ivCreate.isEnabled = false
                        // Checking findFragmentById first avoids adding a second fragment when the
                        // activity is recreated and the manager has restored the earlier one.
                        fragment = (supportFragmentManager.findFragmentById(R.id.fl_content) as? BaseCreateFragment)
                            ?: BaseCreateFragment.CreateFragmentFactory.createFragment(type)?.also {
                            val transaction = supportFragmentManager.beginTransaction()
                            transaction.add(R.id.fl_content, it)
                            transaction.commit()
                        }
                        // The back arrow is tinted with color i1, and tapping it finishes the
                        // activity.
                        binding.toolbar.navigationIcon =
                            DrawableUtils.tintedBackIcon(DrawableUtils.getColor(R.color.i1))
                        binding.toolbar.setNavigationOnClickListener {
                            finish()
                        }
                        binding.ivCreate.setOnDebounceClickListener {
                            // The interstitial is shown from the fragment's own activity.
                            fragment?.let {
                                AdControl.showInterAd(
                                    it.requireActivity() as AppCompatActivity,
                                    "Is_007",
                                    ShowInterCallback(it)
                                )
                            }
                        }
                        AdControl.showBannerAd(binding.bannerAd, "Bn_008")
                        return
                    }
                }
            }
        }
        // Reached only when a required view is absent; a successful build returns above.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object
}
