/*
 * Connects a TradPlus rewarded slot to a TradplusBidStrategy built with
 * InterstitialAdapterFactory. The first bid or load call builds the strategy from its extras and
 * caches it, and later extras are ignored. Bids are passed to startBid, and loads only call
 * notifyLoaded. Readiness, name and version all depend on the cached strategy.
 */
package com.mitavio.sdk.api.tradplusCustom

import android.content.Context
import com.mitavio.sdk.TradplusBidStrategy
import app.ads.InterstitialAdapterFactory
import com.tradplus.ads.base.adapter.TPBaseAdapter
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter
import app.ads.BaseBidAdapter
import app.ads.BidAdapter

class RewardAdapter : TPRewardAdapter() {

    private var mStrategy: BidAdapter? = null

    /**
     * Builds and caches the strategy. A missing "strategy" key becomes "0", and a non-numeric
     * value throws NumberFormatException in toInt. Either branch uses the "zbkd" value ("" when
     * absent) with InterstitialAdapterFactory.
     */
    private fun getOrCreateStrategy(extras: Map<String?, Any?>): BidAdapter {
        var strategy = mStrategy
        if (strategy == null) {
            val placementId = extras["strategy"]?.toString() ?: "0"
            val plg = placementId.toInt()
            val placementId2 = extras["zbkd"]?.toString() ?: ""
            strategy = if (plg == 1) {
                TradplusBidStrategy(this, placementId2, InterstitialAdapterFactory.INSTANCE)
            } else {
                TradplusBidStrategy(this, placementId2, InterstitialAdapterFactory.INSTANCE)
            }
            mStrategy = strategy
        }
        return strategy
    }

    /**
     * Empty until the strategy exists, then "V".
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
        // Null extras skip the load with no callback. Otherwise the strategy is cast to
        // BaseBidAdapter and notified.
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
        // The base implementation runs before the strategy starts its bid with the same arguments.
        super.getC2SBidding(context, extras, tier, listener)
        if(null !== extras){
            getOrCreateStrategy(extras)?.startBid(context, extras, tier, listener)
        }
    }

    override fun showAd() {

    }

    override fun isReady(): Boolean {
        // False until a strategy is built.
        return mStrategy?.isAdReady() ?: false
    }


}
