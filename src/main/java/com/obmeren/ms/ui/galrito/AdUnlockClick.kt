/*
 * Click handler that, when invoked, shows the "Is_011" interstitial over the fragment's host
 * activity with a close callback built from that fragment.
 */
package com.obmeren.ms.ui.galrito

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obmeren.ms.ad.AdControl

class AdUnlockClick(private val fragment: GalriToBaseFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        val scanFragment = fragment
        val activity = scanFragment.requireActivity() as AppCompatActivity
        AdControl.showInterAd(
            activity,
            "Is_011",
            CoinFragmentCloseCallback(scanFragment)
        )
    }
}
