/*
 * Splash adapter whose load always fails at once through the TradPlus load listener. It reports
 * the name "V", an empty version and never becomes ready.
 */
package com.mitavio.sdk.api.tradplusCustom

import android.content.Context
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.adapter.splash.TPSplashAdapter

class SplashVAdapter : TPSplashAdapter() {
    override fun loadCustomAd(
        context: Context?,
        extras: Map<String?, Any?>?,
        event: Map<String?, String?>?
    ) {
        // Fails inside the load call; a missing listener means no report.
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
        // Always false, matching the load that always fails.
        return false
    }

    override fun clean() {

    }
}
