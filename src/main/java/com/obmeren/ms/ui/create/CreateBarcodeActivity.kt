/*
 * Hosts the form for creating one kind of code, chosen by the SchemaItem passed under KEY_ITEM.
 * onCreate binds the views by hand and fills the header from the item. It then adds the matching
 * BaseCreateFragment into fl_content, unless one was restored. The Create button starts disabled,
 * and EnableEvent posts observed in initViews turn it on and off. A tap on Create runs an
 * interstitial check with the fragment wrapped in FragmentAdCallback. Taps on the close icon, the
 * bar view or the background finish the screen.
 */
package com.obmeren.ms.ui.create

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import analytics.EventReport
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import app.ui.view.setOnDebounceClickListener
import app.location.event.EnableEvent
import kotlinx.coroutines.Dispatchers
import base.BaseToolbarActivity
import app.create.SchemaItem
import app.binding.ActivityCreateBarcodeBinding
import app.create2.BaseCreateFragment
import app.create2.FragmentAdCallback
import evranix.EventBusCore
import evranix.EventBusStore
import statusbar.StatusBarUtils

class CreateBarcodeActivity : BaseToolbarActivity() {

    lateinit var binding: ActivityCreateBarcodeBinding

    /**
     * Read once on first access; it is null when the intent has no KEY_ITEM extra.
     */
    private val item: SchemaItem? by lazy {
        intent.getSerializableExtra(KEY_ITEM) as SchemaItem?
    }

    private var fragment: BaseCreateFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_create_barcode, null, false)
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val bannerAd = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.banner_ad)
            ?: throw missingView(R.id.banner_ad)
        val flContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_content)
            ?: throw missingView(R.id.fl_content)
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            ?: throw missingView(R.id.iv_close)
        val ivHeaderIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_header_icon)
            ?: throw missingView(R.id.iv_header_icon)
        val llContentContainer =
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ll_content_container)
                ?: throw missingView(R.id.ll_content_container)
        // rl_header is not kept in the binding; the lookup only makes its absence fail early.
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_header)
            ?: throw missingView(R.id.rl_header)
        val tvCreate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_create)
            ?: throw missingView(R.id.tv_create)
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            ?: throw missingView(R.id.tv_title)
        val viewBar = ViewBindings.findChildViewById<View>(view, R.id.view_bar)
            ?: throw missingView(R.id.view_bar)
        val viewBg = ViewBindings.findChildViewById<View>(view, R.id.view_bg)
            ?: throw missingView(R.id.view_bg)
        val root = view as FrameLayout
        binding = ActivityCreateBarcodeBinding(
            root, bannerAd, flContent, ivClose, ivHeaderIcon, llContentContainer,
            tvCreate, tvTitle, viewBar, viewBg
        )
        setContentView(root)
        // With no item the screen finishes and onCreate returns, so no header, fragment, listeners
        // or banner are set up. The content view is already set by then.
        val item1 = item ?: run {
            finish()
            return
        }
        EventReport.reportPageEnter("Create")
        StatusBarUtils.makeTransparent(window)
        // Alpha 102 of 255 is 40%, so the now transparent status bar gets a 40% black tint.
        window.statusBarColor = Color.argb(102, 0, 0, 0)
        // Create stays disabled until an EnableEvent with enabled = true arrives through the
        // observer registered in initViews.
        binding.tvCreate.isEnabled = false
        binding.tvTitle.text = getString(item1.titleRes)
        binding.ivHeaderIcon.setImageResource(item1.iconRes)
        // A fragment the system restored is kept. When newInstance returns null, no fragment is
        // added and fragment stays null, so tapping Create does nothing.
        fragment = supportFragmentManager.findFragmentById(R.id.fl_content) as? BaseCreateFragment
        if (fragment == null) BaseCreateFragment.CreateFragmentFactory.createFragment(item1)?.let {
            fragment = it
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fl_content, it)
                commit()
            }
        }
        binding.ivClose.setOnDebounceClickListener {
            finish()
        }
        binding.viewBar.setOnDebounceClickListener {
            finish()
        }
        // requireActivity() is this activity. What happens after the ad check is up to
        // FragmentAdCallback, which receives the fragment.
        binding.tvCreate.setOnDebounceClickListener {
            fragment?.apply {
                AdControl.checkAndShowInter(
                    requireActivity() as AppCompatActivity,
                    "Is_007",
                    FragmentAdCallback(this)
                )
            }
        }
        binding.viewBg.setOnDebounceClickListener {
            finish()
        }
        // Swallows clicks so they don't reach the background, which closes the screen
        binding.llContentContainer.setOnDebounceClickListener {

        }
        AdControl.showBannerAd(
            binding.bannerAd,
            "Bn_008",
        )
    }

    override fun initViews() {
        val eventBus = EventBusStore.getEventBusCore() as EventBusCore
        // Events are matched by the EnableEvent class name and delivered on the main thread. The
        // lifecycle state ties delivery to this activity being RESUMED, so the button state
        // follows the fragment's latest report while the screen is in front.
        eventBus.observeEvent(
            this,
            EnableEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate
        ) { event: EnableEvent ->
            binding.tvCreate.isEnabled = event.enabled
        }
    }

    companion object {
        const val KEY_ITEM = "KEY_ITEM"
    }
}
