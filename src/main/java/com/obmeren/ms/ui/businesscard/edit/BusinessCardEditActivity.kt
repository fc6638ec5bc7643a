/*
 * Hosts the business-card editor: it rebuilds a template, and optionally a barcode, from JSON in
 * the saved state or the launch intent, then finishes at once if no template can be parsed. From
 * the template's layout value and aspect ratio it sizes a two-page ViewPager that holds the front
 * and back editing fragments. Close, edit, save, recover and revoke clicks, and the system back
 * press, are handed to listener objects that receive this activity or its binding. A flag on the
 * application object is switched on once setup begins and switched off again in onDestroy. The
 * companion start method writes the same keys that onCreate and onSaveInstanceState read.
 */
package com.obmeren.ms.ui.businesscard.edit

import analytics.EventReport
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import app.businesscard.edit.BackPressedHandler
import app.businesscard.edit.BusinessCardEditFragment
import app.businesscard.edit.CardPageChangeListener
import app.businesscard.edit.CardPagerAdapter
import app.businesscard.edit.CloseClickCallback
import app.businesscard.edit.EditClickHandler
import app.businesscard.edit.EnableSaveDelay
import app.businesscard.edit.RecoverClickListener
import app.businesscard.edit.RevokeClickListener
import app.businesscard.edit.SaveClickListener
import com.google.gson.reflect.TypeToken
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.network.entity.resp.TemplateItem
import com.obmeren.ms.network.entity.resp.TemplateLayout
import com.obmeren.ms.repository.FunctionUseRepository
import com.obmeren.ms.ui.businesscard.BusinessCardListActivity
import com.obmeren.ms.ui.widget.IndicatorView
import util.ScreenUtils
import kotlinx.coroutines.launch
import app.binding.IndicatorPagerBinding
import app.ui.view.setOnDebounceClickListener
import app.ads.GsonHolder
import app.util2.DpUtils
import app.util2.Logger

class BusinessCardEditActivity : BaseActivity() {

    /**
     * Exactly two pages, front then back, told apart only by the "isFront" argument each fragment
     * gets.
     */
    val cardPages = arrayListOf(
        BusinessCardEditFragment().also {
            it.arguments = Bundle().apply {
                putBoolean("isFront", true)
            }
        },
        BusinessCardEditFragment().also {
            it.arguments = Bundle().apply {
                putBoolean("isFront", false)
            }
        }
    )

    /**
     * Non-null once onCreate gets past the early return; the sizing block dereferences it with !!.
     */
    var template: TemplateItem? = null

    var barcode: Barcode? = null

    /**
     * Card width in pixels, set in onCreate; it is either screen width minus margins or a width
     * derived from 60% of the display height.
     */
    var pagerWidth = 0.0

    lateinit var binding: IndicatorPagerBinding

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(R.layout.activity_business_card_edit, null, false)
        // A missing child view aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        val bottomBar = ViewBindings.findChildViewById<IndicatorView>(root, R.id.bottom_bar)
            ?: missingView(R.id.bottom_bar)
        ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_title)
            ?: missingView(R.id.cl_title)
        val flViewpager = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flViewpager)
            ?: missingView(R.id.flViewpager)
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_close)
            ?: missingView(R.id.iv_close)
        val ivRecovery = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_recovery)
            ?: missingView(R.id.iv_recovery)
        val ivRevoke = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_revoke)
            ?: missingView(R.id.iv_revoke)
        ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_bottom_menu)
            ?: missingView(R.id.ll_bottom_menu)
        val tvEdit = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_edit)
            ?: missingView(R.id.tv_edit)
        val tvSave = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_save)
            ?: missingView(R.id.tv_save)
        val viewBanner = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.view_banner)
            ?: missingView(R.id.view_banner)
        val viewPager = ViewBindings.findChildViewById<ViewPager>(root, R.id.view_pager)
            ?: missingView(R.id.view_pager)
        binding = IndicatorPagerBinding(
            root as ConstraintLayout, bottomBar, flViewpager, ivClose, ivRecovery, ivRevoke,
            tvEdit, tvSave, viewBanner, viewPager
        )
        setContentView(binding.root)
        // Saved state wins over the intent, so after recreation the values from
        // onSaveInstanceState are used instead of the launch extras.
        val extra = savedInstanceState ?: intent.extras

        // An empty string is treated as "no barcode" and leaves the field null.
        extra?.getString(KEY_BARCODE)?.takeIf { it.isNotEmpty() }?.let {
            barcode = GsonHolder.gson().fromJson(it, object : TypeToken<Barcode>() {}.type)
        }

        var templateStr = extra?.getString(KEY_TEMPLATE)
        // When no template extra is present, the barcode's text is parsed as TemplateItem JSON
        // instead.
        if (templateStr.isNullOrEmpty()) {
            templateStr = barcode?.text
        }
        if (!templateStr.isNullOrEmpty()) {
            template = GsonHolder.gson().fromJson(templateStr, object : TypeToken<TemplateItem>() {}.type)
        }

        template ?: finish()
        template ?: finish()
        // A missing template means finish() has been requested; returning here skips analytics,
        // sizing and listener setup.
        template ?: return

        (application as ScanApp).useNewEventReportPage = true

        FunctionUseRepository.recordFunctionUse("entranceCreateCard")
        EventReport.logEvent("Business_Edit_Show", Pair("ID", template?.id.toString()))

        // Revoke and recovery both start disabled.
        binding.ivRevoke.isEnabled = false
        binding.ivRecovery.isEnabled = false


        // 计算卡片尺寸
        template!!.let {
            // Horizontal or unset layout: fit the screen width
            if (it.layout == TemplateLayout.Hor.value || it.layout == 0) {
                val oneMargin = DpUtils.dpToPx(this, 16)
                pagerWidth = ScreenUtils.screenWidth().toDouble() - oneMargin * 2
                Logger.debug("pagerWidth $pagerWidth", "BusinessCardEditActivity")
                val pagerHeight = pagerWidth.toFloat() / (it.width.toFloat() / it.height)
                binding.flViewpager.updateLayoutParams<MarginLayoutParams> {
                    height = pagerHeight.toInt()
                }
                binding.viewPager.updateLayoutParams<MarginLayoutParams> {
                    marginStart = oneMargin
                    marginEnd = oneMargin
                    height = pagerHeight.toInt()
                }
            } else {
                // Example: with a 2000 px display height, maxHeight is 1200; a 500x900 template
                // gives a pagerWidth of 500 / 900 * 1200 = 666.67.
                val maxHeight = Resources.getSystem().displayMetrics.heightPixels * 0.6
                pagerWidth = it.width.toFloat() / it.height * maxHeight
                binding.flViewpager.updateLayoutParams<MarginLayoutParams> {
                    height = maxHeight.toInt()
                }
                // The pager is centred by splitting the leftover width: (1080 - 666.67) truncates
                // to 413, and 413 / 2 gives 206 px per side.
                val margin = ((ScreenUtils.screenWidth() - pagerWidth).toInt()) / 2
                binding.viewPager.updateLayoutParams<MarginLayoutParams> {
                    marginStart = margin
                    marginEnd = margin
                    width = pagerWidth.toInt()
                }

            }
        }

        binding.viewPager.adapter = CardPagerAdapter(this, supportFragmentManager)
        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes
        // between them.
        binding.viewPager.offscreenPageLimit = 2

        // Leaves an 8 dp gap between the front and back cards while swiping.
        binding.viewPager.pageMargin = DpUtils.dpToPx(this, 8)
        binding.viewPager.addOnPageChangeListener(CardPageChangeListener(binding, this))

        // The close icon calls the same callback object that handles the system back press, so
        // both routes take one exit path.
        val closeCallback = onBackPressedDispatcher.addCallback(onBackPressed = CloseClickCallback(this))
        binding.ivClose.setOnDebounceClickListener(BackPressedHandler(closeCallback))
        binding.tvEdit.setOnDebounceClickListener(EditClickHandler(binding, this))
        // Save stays disabled until EnableSaveDelay re-enables it; running it in lifecycleScope
        // ties that coroutine to this activity's lifecycle.
        binding.tvSave.isEnabled = false
        lifecycleScope.launch { EnableSaveDelay(binding).enableAfterDelay() }
        binding.tvSave.setOnDebounceClickListener(SaveClickListener(this))
        binding.ivRecovery.setOnDebounceClickListener(RecoverClickListener(this))
        binding.ivRevoke.setOnDebounceClickListener(RevokeClickListener(this))
        AdControl.showBannerAd(binding.viewBanner, "BusinessCard_Edit")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same keys that onCreate reads first, so a recreated activity restores its
        // barcode and template from these strings.
        barcode?.let { outState.putString(KEY_BARCODE, GsonHolder.toJson(it)) }
        template?.let { outState.putString(KEY_TEMPLATE, GsonHolder.toJson(it)) }
    }

    override fun onDestroy() {
        super.onDestroy()
        (application as ScanApp).useNewEventReportPage = false
    }

    companion object Starter {
        const val KEY_BARCODE = "key_barcode"
        const val KEY_TEMPLATE = "key_template"

        /**
         * Null item or barcode is simply left out of the intent; with no template and no barcode
         * text, the activity finishes right after it starts.
         */
        @JvmStatic
        fun start(context: Context, item: TemplateItem?, barcode: Barcode?, source: BusinessCardListActivity.Source2) {
            val intent = Intent(context, BusinessCardEditActivity::class.java)
            if (barcode != null)
                intent.putExtra(KEY_BARCODE, GsonHolder.toJson(barcode))
            if (item != null)
                intent.putExtra(KEY_TEMPLATE, GsonHolder.toJson(item))
            // The source is carried as its enum ordinal, not its name.
            intent.putExtra("key_source", source.ordinal)
            context.startActivity(intent)
        }
    }
}
