/*
 * Interstitial adapter whose load always fails at once through the TradPlus load listener. It
 * reports the fixed name "V", an empty version and is never ready.
 */
package com.mitavio.sdk.api.tradplusCustom

import android.content.Context
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter

class InterstitialVAdapter : TPInterstitialAdapter(){
    override fun loadCustomAd(
        context: Context?,
        extras: Map<String?, Any?>?,
        event: Map<String?, String?>?
    ) {
        // Reports failure synchronously during the load call.
        mLoadAdapterListener?.loadAdapterLoadFailed(TPAdError("Third-party network failed to provide an ad."))
    }

    override fun getNetworkName(): String {
        return "V"
    }

    override fun getNetworkVersion(): String {
        return ""
    }

    override fun showAd() {

    }


    override fun isReady(): Boolean {
        // Always false, since no load ever succeeds.
        return false
    }


}
