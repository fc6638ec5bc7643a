package com.obmeren.ms.ui.news

import android.view.View
import callback.ReadyCallback
import databinding.LayoutNewsVideoBinding

/**
 * The video page's poster image covers the web view until the page is ready.
 */
class NewsReadyCallback(private val videoBinding: LayoutNewsVideoBinding) : ReadyCallback {
    override fun isReady() {
        videoBinding.ivImage.visibility = View.GONE
    }

    override fun onProgress(progress: Int) {}
}
