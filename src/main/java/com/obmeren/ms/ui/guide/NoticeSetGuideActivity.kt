package com.obmeren.ms.ui.guide

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import analytics.EventReport
import base.BaseActivity
import app.ui.view.setOnDebounceClickListener
import com.healthapplines.scanner.ai.R
import com.healthapplines.scanner.ai.R.id as ResourceIds
import com.obmeren.ms.CTX
import com.obmeren.ms.MainActivity
import com.obmeren.ms.notify.NotificationUtils
import com.obmeren.ms.ui.splash.SplashActivity
import com.obmeren.ms.ui.widget.BoldTextView
import databinding.ActivityNoticeSetGuideNewBinding
import app.tracking.ActivityStackManager
import app.util2.PermissionReporter
import app.util2.applyStatusBarTopMargin

/**
 * Asks the user to turn on notifications and goes to SplashActivity once they are on or the user
 * skips.
 */
class NoticeSetGuideActivity : BaseActivity() {
    private lateinit var binding: ActivityNoticeSetGuideNewBinding
    override fun isVersionUpdateScreen(): Boolean = true
    override fun initViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_notice_set_guide_new, null, false)
        // Every view of the layout must be present; the first missing id is reported.
        var missingId = ResourceIds.cl_content
        binding = run bind@{
            if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.cl_head
            if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.iv_allow_bg
            val ivAllowBg = ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId) ?: return@bind null
            missingId = ResourceIds.iv_hand
            val ivHand = ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId) ?: return@bind null
            missingId = ResourceIds.iv_icon
            if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.iv_notice_icon
            if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.iv_skip
            val ivSkip = ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId) ?: return@bind null
            missingId = ResourceIds.tv_1
            if (ViewBindings.findChildViewById<BoldTextView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.tv_desc
            if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.tv_notice_allow
            if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.tv_notice_desc
            val tvNoticeDesc = ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@bind null
            missingId = ResourceIds.tv_open
            val tvOpen = ViewBindings.findChildViewById<BoldTextView>(rootView, missingId) ?: return@bind null
            missingId = ResourceIds.tv_title
            if (ViewBindings.findChildViewById<BoldTextView>(rootView, missingId) == null) return@bind null
            ActivityNoticeSetGuideNewBinding(
                rootView as ConstraintLayout,
                ivAllowBg,
                ivHand,
                ivSkip,
                tvNoticeDesc,
                tvOpen
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
        setContentView(binding.root)
        // Reported each time the screen is created.
        EventReport.reportEvent("qpzzqx_zs")
        // Mirror the hand hint for right-to-left layouts.
        binding.ivHand.scaleX =
            if (CTX.img.resources.configuration.layoutDirection == Configuration.LAYOUT_DIRECTION_RTL) {
                -1F
            } else {
                1F
            }
        BaseActivity.setLightStatusBar(this, isDarkMode())
        binding.ivSkip.applyStatusBarTopMargin(16)
        // The app name is wrapped in bold, coloured markup, so the text must pass through
        // Html.fromHtml. The colour is the Int from getColor written as a decimal number.
        val desc = getString(
            R.string.AllowNotice_Content1,
            "<strong><font color='${resources.getColor(R.color.t1)}'> " +
                    "${getString(R.string.app_name)} " +
                    "</font></strong>",
        )
        binding.tvNoticeDesc.text = Html.fromHtml(desc)
        // Skipping leaves without checking whether notifications are on.
        binding.ivSkip.setOnDebounceClickListener {
            goToSplash()
        }
        // All three views open the notification settings. The result is checked in onResume when
        // the user comes back.
        binding.ivAllowBg.setOnDebounceClickListener {
            NotificationUtils.notificationSetting(this)
        }
        binding.tvOpen.setOnDebounceClickListener {
            NotificationUtils.notificationSetting(this)
        }
        binding.ivHand.setOnDebounceClickListener {
            NotificationUtils.notificationSetting(this)
        }
    }

    /**
     * Closes MainActivity, forwards this intent's extras with From_Notice set to true, and
     * finishes.
     */
    fun goToSplash() {
        ActivityStackManager.finishActivity(MainActivity::class.java)
        val intent = Intent()
        intent.setClass(this, SplashActivity::class.java)
        intent.putExtras(getIntent())
        intent.putExtra("From_Notice", true)
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume, so the screen leaves at once if notifications are
        // already on. Permissions and the event are reported before leaving.
        if (NotificationUtils.checkNotification(this)) {
            PermissionReporter.reportPermissions(this)
            EventReport.reportEvent("qpzzqx_ykq")
            goToSplash()
        }
    }
}
