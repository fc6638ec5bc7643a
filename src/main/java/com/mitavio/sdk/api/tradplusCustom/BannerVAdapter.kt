/*
 * Banner adapter that never supplies an ad. Every load reports failure at once through the
 * TradPlus load listener, and it reports a fixed name "V" with an empty version.
 */
package com.mitavio.sdk.api.tradplusCustom

import android.content.Context
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.adapter.banner.TPBannerAdapter

class BannerVAdapter : TPBannerAdapter() {
    override fun loadCustomAd(
        context: Context?,
        extras: Map<String?, Any?>?,
        event: Map<String?, String?>?
    ) {
        // Fails inside the load call itself; if no listener is set, nothing is reported.
        mLoadAdapterListener?.loadAdapterLoadFailed(TPAdError("Third-party network failed to provide an ad."))
    }

    override fun getNetworkName(): String {
        return "V"
    }

    override fun getNetworkVersion(): String {
        return ""
    }

    override fun clean() {

    }
}
