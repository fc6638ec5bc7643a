package com.obmeren.ms.ui.news

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * The news page's scroll: past 500 px the read-aloud button fades into the top bar (and out again
 * above it); a video page pauses its player while the video is scrolled out of view; then the ad
 * rows now on screen, in the text and in the recommendations, are filled.
 */
class NewsScrollListener(private val activity: NewsDetailsActivity) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (activity.newsInfo?.isVoice() == true) {
            if (scrollY > 500) {
                // Alpha doubles as the icon's state. A fade starts only from fully hidden or fully
                // shown, so scroll events during a running 300 ms fade don't restart it.
                if (activity.binding.ivVoice.alpha == 0.0f) {
                    activity.binding.ivVoice.visibility = View.VISIBLE
                    activity.binding.ivVoice.alpha = 0.0f
                    activity.binding.ivVoice.animate().setDuration(300L).alpha(1.0f)
                    activity.loadVisibleContentAds()
                    activity.loadVisibleRecommendAds()
                    return
                }
            }
            if (scrollY <= 500) {
                if (activity.binding.ivVoice.alpha == 1.0f) {
                    activity.binding.ivVoice.animate().setDuration(300L).alpha(0.0f)
                }
            }
        } else if (activity.newsInfo?.isVideo() == true && activity.isVideoDetached()) {
            // Pause the video while it is scrolled out of the visible area.
            val rect = Rect()
            view.getDrawingRect(rect)
            val videoRect = Rect()
            activity.getVideoBinding().root.getGlobalVisibleRect(videoRect)
            if (Rect.intersects(rect, videoRect)) {
                activity.getVideoBinding().webView.onResume()
            } else {
                activity.getVideoBinding().webView.onPause()
            }
        }
        activity.loadVisibleContentAds()
        activity.loadVisibleRecommendAds()
    }
}
