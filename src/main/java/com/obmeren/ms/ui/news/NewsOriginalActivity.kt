/*
 * Opens the URL passed in the "key_data" extra in a WebView, with a progress bar, a banner ad and
 * a "more" button that fades out after three seconds. Closing always goes through the overridden
 * finish, which shows a back ad first. The real super.finish runs only when that ad's listener
 * reports finish or close. Back presses step through the WebView's history before closing.
 */
package com.obmeren.ms.ui.news

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.obmeren.ms.ad.AdListener2
import base.BaseActivity
import callback.ReadyCallback
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import app.binding.NewsBinding
import app.ui.view.setOnDebounceClickListener
import app.util2.handleStatusBarPadding
import kotlinx.coroutines.launch
import app.ui.listeners.ScrollDispatcher

class NewsOriginalActivity : BaseActivity() {

    override fun isVersionUpdateScreen() = true

    override fun initViews() {
        lifecycleScope.launch {
            // The inner job currently does nothing.
            launch {
            }
        }
    }

    lateinit var binding: NewsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: NewsBinding = NewsBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        handleStatusBarPadding(binding.llTitle)

        // A missing or empty extra ends the screen at once; this still goes through the overridden
        // finish and its back ad.
        val link = intent.getStringExtra("key_data")?.takeIf { it.isNotEmpty() } ?: return finish()

        binding.tvMediaUrl.text = link

        binding.ivBack.setOnDebounceClickListener {
            finish()
        }
        binding.tvMore.setOnDebounceClickListener {
            finish()
        }
        // After 3000 ms tvMore fades to alpha 0, and FadeOutListener then removes it from the
        // layout.
        binding.tvMore.postDelayed({
            binding.tvMore.animate().alpha(0f).setListener(FadeOutListener(binding)).start()
        }, 3000)

        binding.webView.setProgressListener(ProgressListener(binding))
        binding.webView.setOnScrollChangeListener(ScrollDispatcher(binding, 1))
        binding.webView.loadUrl(link)

        ScanApp.appConfig.adsInter()
        AdControl.showBanner(binding.bannerAd, "News_Details")
    }

    override fun finish() {
        ScanApp.appConfig.adsInter()
        // Both listener callbacks call this lambda, so whichever the ad reports first closes the
        // page through the base class finish.
        val closePage = { super.finish() }
        AdControl.showBackAd(this, "News_Details_Back", object : AdListener2() {
            override fun onFinish() {
                closePage()
            }

            override fun onClose() {
                closePage()
            }
        })
    }

    override fun onBackPressed() {
        // Moves back through pages visited inside the WebView; the activity closes only when there
        // is no history left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * Keeps the loading bar's progress in step with the page and hides the bar once progress
     * reaches 100.
     */
    class ProgressListener(private val binding: NewsBinding) : ReadyCallback {

        override fun onProgress(progress: Int) {
            binding.loadingPro.apply {
                binding.loadingPro.progress = progress
                binding.loadingPro.isVisible = progress < 100
            }
        }

        override fun isReady() {
        }

    }

    /**
     * Setting only alpha to 0 would leave the faded button in the layout, so it is set to gone
     * when the animation ends.
     */
    class FadeOutListener(private val binding: NewsBinding) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            binding.tvMore.isGone = true
        }
        
    }

}
