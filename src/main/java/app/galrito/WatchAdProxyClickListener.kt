/*
 * Forwards a click to the rlWatchAd view's own click handler, but only while that view is visible.
 */
package app.galrito

import android.view.View
import app.binding.GalriToResultBinding

class WatchAdProxyClickListener(
    private val binding: GalriToResultBinding
): (View) -> Unit {

    override fun invoke(p1: View) {
        if (binding.rlWatchAd.visibility == View.VISIBLE) {
            binding.rlWatchAd.performClick()
        }
    }
}
