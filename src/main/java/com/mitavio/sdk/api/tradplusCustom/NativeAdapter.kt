/*
 * Connects a TradPlus native slot to a TradplusBidStrategy built with BannerAdapterFactory. The
 * strategy is created from the extras of whichever comes first, getC2SBidding or loadCustomAd, and
 * is cached for the adapter's lifetime. Bids go through startBid, and loads only call notifyLoaded
 * on the strategy. Readiness comes from it, and name and version are empty until it exists.
 */
package com.mitavio.sdk.api.tradplusCustom

import android.content.Context
import com.mitavio.sdk.TradplusBidStrategy
import app.ads.BannerAdapterFactory
import com.tradplus.ads.base.adapter.TPBaseAdapter
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter
import app.ads.BaseBidAdapter
import app.ads.BidAdapter

class NativeAdapter : TPNativeAdapter() {
    private var mStrategy: BidAdapter? = null

    /**
     * Creates the strategy once. The "strategy" key defaults to "0" and must parse as an Int, or
     * toInt throws. Both branches use the "zbkd" value ("" if absent) and BannerAdapterFactory.
     */
    private fun getOrCreateStrategy(extras: Map<String?, Any?>): BidAdapter {
        var strategy = mStrategy
        if (strategy == null) {
            val placementId = extras["strategy"]?.toString() ?: "0"
            val plg = placementId.toInt()
            val placementId2 = extras["zbkd"]?.toString() ?: ""
            strategy = if (plg == 1) {
                TradplusBidStrategy(this, placementId2, BannerAdapterFactory.INSTANCE)
            } else {
                TradplusBidStrategy(this, placementId2, BannerAdapterFactory.INSTANCE)
            }
            mStrategy = strategy
        }
        return strategy
    }

    /**
     * "V" only after a strategy exists; empty before the first bid or load.
     */
    override fun getNetworkName(): String {
        return if (mStrategy != null) {
            "V"
        }else{
            ""
        }
    }

    override fun getNetworkVersion(): String {
        return if (mStrategy != null) {
            "1"
        }else{
            ""
        }
    }

    override fun loadCustomAd(
        context: Context?,
        extras: Map<String?, Any?>?,
        event: Map<String?, String?>?
    ) {
        // Does nothing for null extras. Otherwise the strategy, cast to BaseBidAdapter, is asked
        // to report its loaded state.
        if(null !== extras){
            (getOrCreateStrategy(extras) as BaseBidAdapter)?.notifyLoaded()
        }
    }

    override fun getC2SBidding(
        context: Context,
        extras: Map<String?, Any?>?,
        tier: Map<String?, String?>?,
        listener: TPBaseAdapter.OnC2STokenListener?
    ) {
        // The base bid runs first. The strategy's bid follows only when extras is non-null.
        super.getC2SBidding(context, extras, tier, listener)
        if(null !== extras){
            getOrCreateStrategy(extras)?.startBid(context, extras, tier, listener)
        }
    }

    override fun isReady(): Boolean {
        // False while mStrategy is unset.
        return mStrategy?.isAdReady() ?: false
    }

    override fun clean() {

    }
}
