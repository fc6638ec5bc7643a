/*
 * On click, shows an interstitial ad with the key Is_011 from the fragment's host activity,
 * passing a callback built around the fragment.
 */
package com.obmeren.ms.ui.scanbanknotes

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obmeren.ms.ad.AdControl

@Suppress("FunctionName")
class AdGuideClickListener(
    private val fragment: ScanBanknotesFragment2
) : (View) -> Unit {
    override fun invoke(v: View) {
        AdControl.showInterAd(
            fragment.requireActivity() as AppCompatActivity,
            "Is_011",
            BanknotesFragmentCloseCallback(fragment)
        )
    }
}
