/*
 * Forwards ad events for the native interstitial screen to the static
 * NativeIntersActivity.adCallback and controls that screen's close button. When an ad is shown, it
 * reveals the content, dismisses the loading dialog, cancels the pending dismissRunnable and
 * starts a countdown that locks the close button. A close click or release() reports to the
 * callback and then clears it, so the callback hears about the end only once. A click on the ad
 * sets closeOnPause, and from then on canShow() returns false.
 */
package ad.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.view.setOnDebounceClickListener
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.act.NativeIntersActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import poly.ad.model.Platform
import popup.LoadingDialog
import com.obmeren.ms.ad.AdListener2

class NativeIntersListener constructor(
    private val activity: NativeIntersActivity,
    private val adCallback: LoadingDialog,
    private val dismissRunnable: Runnable
) : AdListener2() {

    override fun release() {
        NativeIntersActivity.adCallback?.onFinished()
        NativeIntersActivity.adCallback = null
    }

    /**
     * Returns false after an ad click or after the activity is destroyed.
     */
    override fun canShow() = activity.closeOnPause.not() && !activity.isDestroyed

    override fun onAdShown(
        platform: Platform,
        adId: String,
        revenueUsd: Double,
        isBiddingAd: Boolean
    ) {
        super.onAdShown(platform, adId, revenueUsd, isBiddingAd)
        NativeIntersActivity.adCallback?.onShown(platform, adId, revenueUsd, isBiddingAd)

        val btnClose: View =   activity.viewBinding.contentContainer.findViewById<View>(R.id.cl_close)
        btnClose.isEnabled = false
        btnClose.setOnDebounceClickListener {
            activity.finish()
            NativeIntersActivity.adCallback?.onClose()
            // Clearing the callback here stops a later release() from also sending onFinished.
            NativeIntersActivity.adCallback = null
        }
        val tvTime = activity.viewBinding.contentContainer.findViewById<TextView>(R.id.tv_time)
        val ivCheck =  activity.viewBinding.contentContainer.findViewById<View>(R.id.iv_check)
        // 倒计时结束后才允许关闭
        activity.lifecycleScope.launch {
            // The label shows 3s, 2s, 1s and 0s, each followed by a one-second wait, so the button
            // unlocks about four seconds after the ad appears.
            for (time in 3 downTo 0) {
                tvTime.text = "${time}s"
                delay(1000)
            }
            btnClose.isEnabled = true
            ivCheck.visibility = View.VISIBLE
            tvTime.visibility = View.GONE
            btnClose.setBackgroundResource(R.drawable.bg_radius30_c1)
        }

        activity.viewBinding.contentContainer.alpha = 1F
        adCallback.dismiss()
        // Removes any queued dismissRunnable so it cannot run while the ad is on screen.
        activity.viewBinding.root.removeCallbacks(dismissRunnable)
    }

    override fun onAdClicked(platform: Platform) {
        activity.closeOnPause = true
        NativeIntersActivity.adCallback?.onClicked(platform)
    }
}
