/*
 * Shows a notice confirmation screen that counts down and then moves on to LangSelectActivity.
 * onCreate binds the views by hand and keeps the skip button hidden for two seconds. It then
 * starts a coroutine that writes a countdown into tvOpen once a second and navigates when the
 * count runs out. Tapping tvOpen stores a push-allowed flag and leaves at once. Tapping skip stops
 * the countdown and opens NotifyConfirmDialog, and both of the dialog's callbacks leave the same
 * way. onStop cancels the countdown, and onResume starts a fresh one from maxRetries whenever the
 * current job is cancelled.
 */
package com.obmeren.ms.ui.guide

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import app.ui.view.setOnDebounceClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.healthapplines.scanner.ai.R
import com.healthapplines.scanner.ai.R.id as ResourceIds
import com.obmeren.ms.MainActivity
import com.obmeren.ms.ui.selectlanguage.LangSelectActivity
import com.obmeren.ms.ui.widget.BoldTextView
import com.tencent.mmkv.MMKV
import databinding.ActivityNoticeConfirmBinding
import ui.dialog.NotifyConfirmDialog
import app.util2.applyStatusBarTopMargin
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.tracking.ActivityStackManager

class NoticeConfirmActivity : BaseActivity() {
    private lateinit var binding: ActivityNoticeConfirmBinding
    /**
     * Holds the running countdown. The skip and open taps and onStop cancel it, and onResume reads
     * its cancelled state to decide whether to restart it.
     */
    private var job: Job? = null
    /**
     * Counts the one-second ticks. With 10, the label shows "(10)" after one second and "(1)"
     * after ten. The loop then ends at zero and navigates. A value of zero or less skips the loop
     * and navigates at once.
     */
    var maxRetries = 10

    override fun isVersionUpdateScreen(): Boolean = true

    override fun initViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates with no parent, so rootView is the layout's own root, which is later cast to
        // ConstraintLayout.
        val rootView = layoutInflater.inflate(R.layout.activity_notice_confirm, null, false)
        // Every view of the layout must be present; the first missing id is reported.
        var missingId = ResourceIds.clCurrency
        // The block returns null at the first view it cannot find, leaving missingId on that view
        // for the exception text. Only ivSkip and tvOpen are passed to the binding; the other
        // lookups just check that the view exists.
        binding = run bind@{
            if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.cl_head
            if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.iv_bg
            if (ViewBindings.findChildViewById<ShapeableImageView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.iv_coupon_desc
            if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.iv_coupon_img
            if (ViewBindings.findChildViewById<ImageView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.iv_currency_desc
            if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.iv_currency_img
            if (ViewBindings.findChildViewById<ImageView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.iv_logo
            if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.iv_logo2
            if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.iv_skip
            val ivSkip = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind null
            missingId = ResourceIds.tv_1
            if (ViewBindings.findChildViewById<BoldTextView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.tv_2
            if (ViewBindings.findChildViewById<BoldTextView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.tv_3
            if (ViewBindings.findChildViewById<BoldTextView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.tv_coupon_name
            if (ViewBindings.findChildViewById<BoldTextView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.tv_currency_name
            if (ViewBindings.findChildViewById<BoldTextView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.tv_name
            if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.tv_name2
            if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.tv_open
            val tvOpen = ViewBindings.findChildViewById<BoldTextView>(rootView, missingId) ?: return@bind null
            missingId = ResourceIds.tvTips
            if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) == null) return@bind null
            missingId = ResourceIds.tv_title
            if (ViewBindings.findChildViewById<BoldTextView>(rootView, missingId) == null) return@bind null
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            ActivityNoticeConfirmBinding(rootView as ConstraintLayout, ivSkip, tvOpen)
        } ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
        setContentView(binding.root)
        binding.ivSkip.applyStatusBarTopMargin()
        // INVISIBLE keeps the button's layout space, so nothing shifts when it appears.
        binding.ivSkip.visibility = View.INVISIBLE
        // The skip button only becomes available after a short delay.
        binding.ivSkip.postDelayed({
            // The delayed runnable can fire after a tap has already finished the activity, so it
            // does nothing in that case.
            if (isFinishing || isDestroyed) return@postDelayed
            binding.ivSkip.visibility = View.VISIBLE
        }, 2000)

        // lifecycleScope also cancels this coroutine when the activity is destroyed.
        job = lifecycleScope.launch {
            var count = maxRetries
            while (count > 0) {
                // A cancel that arrives while the coroutine is suspended in delay throws
                // CancellationException, which ends the coroutine before the navigation below.
                if (!isActive) break
                delay(1000)
                // Appends the remaining count to the text, for example "(10)" on the first tick.
                val desc = "${getString(R.string.AllowNotice_Content3)} (${count})"
                binding.tvOpen.text = desc
                count--
            }
            navigateToLangSelect()
        }

        binding.ivSkip.setOnDebounceClickListener {
            // Stops the countdown so that it cannot navigate while the dialog is open. If the
            // activity resumes later, onResume restarts the countdown from maxRetries.
            job?.cancel()
            binding.tvOpen.text = getString(R.string.AllowNotice_Content2)
            NotifyConfirmDialog().apply {
                onResult = object : NotifyConfirmDialog.OnResult {
                    override fun close() {
                        job?.cancel()
                        navigateToLangSelect()
                    }

                    // Navigates the same way whatever the value of cancel.
                    override fun result(cancel: Boolean) {
                        job?.cancel()
                        navigateToLangSelect()
                    }
                }
            }.show(supportFragmentManager, NotifyConfirmDialog::class.simpleName)
        }

        binding.tvOpen.setOnDebounceClickListener {
            try {
                // A failed write is only printed, and navigation below still happens.
                MMKV.defaultMMKV().encode("key_notice_can_push", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            job?.cancel()
            navigateToLangSelect()
        }
    }

    /**
     * Called by the finished countdown, both dialog callbacks and the open tap. Each caller other
     * than the countdown cancels the job first, so the countdown cannot navigate a second time.
     */
    fun navigateToLangSelect() {
        try {
            // Sets key_notice_confirm_page to false before leaving. As with the other writes, a
            // failure here is only printed.
            MMKV.defaultMMKV().encode("key_notice_confirm_page", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ActivityStackManager.finishActivity(MainActivity::class.java)
        val intent = Intent()
        intent.setClass(this, LangSelectActivity::class.java)
        // Copies every extra of the intent that opened this screen into the new one.
        intent.putExtras(getIntent())
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The first onResume finds the job still active and leaves it running. A restart only
        // happens after onStop or a skip tap has cancelled it, and it always begins again at
        // maxRetries.
        if (job?.isCancelled == true) {
            job = lifecycleScope.launch {
                var count = maxRetries
                while (count > 0) {
                    if (!isActive) break
                    delay(1000)
                    val desc = "${getString(R.string.AllowNotice_Content3)} (${count})"
                    binding.tvOpen.text = desc
                    count--
                }
                navigateToLangSelect()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the countdown while the screen is not visible, so it cannot navigate in the
        // background.
        job?.cancel()
    }
}
