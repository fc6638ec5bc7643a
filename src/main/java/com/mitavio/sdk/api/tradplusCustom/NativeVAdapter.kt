/*
 * Native adapter that never supplies an ad. Each load reports failure through the TradPlus load
 * listener, under the fixed name "V" with an empty version.
 */
package com.mitavio.sdk.api.tradplusCustom

import android.content.Context
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter

class NativeVAdapter : TPNativeAdapter() {
    override fun loadCustomAd(
        context: Context?,
        extras: Map<String?, Any?>?,
        event: Map<String?, String?>?
    ) {
        // Failure is reported inside the load call; with no listener set, nothing is reported.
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
