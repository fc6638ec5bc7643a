/*
 * Splash screen whose progress callback reveals the loading UI the first time it runs, fading in
 * the bar and labels and starting the animation. Every call then sets the bar and the percentage
 * text.
 */
package com.obmeren.ms.ui.splash

import android.view.View
import app.binding.LoadingStateBinding

class SplashActivity:SplashBaseActivity() {
    override fun onProgress(progress: Int) {
        binding.apply {
            // The bar's visibility serves as the first-call flag, so the fade-in and animation
            // start happen only once.
            val showProgress = loadingPro.visibility != View.VISIBLE
            if (showProgress) {
                loadingPro.visibility = View.VISIBLE
                tvEnteringTheApp.visibility = View.VISIBLE
                tvProgressValue.visibility = View.VISIBLE
                contentLayout.animate().alpha(1f).start()
                loadingPro.animate().alpha(1f).start()
                tvEnteringTheApp.animate().alpha(1f).start()
                tvProgressValue.animate().alpha(1f).start()
                animationView.playAnimation()
            }
            loadingPro.progress = progress
            tvProgressValue.text =  "$progress" + "%"
        }
    }

    override fun LoadingStateBinding.onBindingReady() {

    }


}
