/*
 * Hides the ad container as a no-argument callback. GONE also frees the container's layout space.
 */
package app.valralia

import app.binding.*

import android.view.View

/**
 * Hides the ad view.
 */
class HideAdViewAction(private val activity: ValraLiaActivity) : Function0<Unit> {
    
    override fun invoke() {
        val adView = activity.binding.viewAd.root
        adView.visibility = View.GONE
    }
    
}
