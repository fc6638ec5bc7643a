/*
 * Click handler that shows the interstitial ad for placement Is_011 from the fragment's host
 * activity, passing a RecommendItemListener built on the same fragment.
 */
package app.scan.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obmeren.ms.ad.AdControl

/**
 * 广告位点击
 */
class AdPlacementClick(val fragment: BaseScanFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // The cast throws if the host activity is not an AppCompatActivity.
        val activity = fragment.requireActivity() as AppCompatActivity
        AdControl.showInterAd(
            activity,
            "Is_011",
            RecommendItemListener(fragment)
        )
    }
}
