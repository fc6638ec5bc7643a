/*
 * Ad listener that lets the base class handle a load, then hides the placeholderAd view inside
 * adView.
 */
package app.foodinfo

import android.view.View
import com.obmeren.ms.ad.AdListener2
import com.healthapplines.scanner.ai.R
import poly.ad.model.Platform

class PlaceholderAdListener(val adView: View) : AdListener2() {
        override fun onAdLoaded(platform: Platform, adId: String, price: Double, isBidding: Boolean) {
            super.onAdLoaded(platform, adId, price, isBidding)
            adView.findViewById<View>(R.id.placeholderAd).visibility = View.GONE
        }

        /**
         * Closing the ad leaves the layout unchanged.
         */
        override fun onAdClosed() {

        }
    }
