/*
 * Connects a TradPlus banner slot to a TradplusBidStrategy, which does the bidding and loading.
 * The strategy is built from the extras map on the first call to getC2SBidding or loadCustomAd. It
 * is then cached in mStrategy, so later extras never change it. Network name, version and
 * readiness all depend on whether that strategy exists yet.
 */
package com.mitavio.sdk.api.tradplusCustom

import android.content.Context
import com.mitavio.sdk.TradplusBidStrategy
import app.ads.StrategyOneFactory
import com.tradplus.ads.base.adapter.TPBaseAdapter
import com.tradplus.ads.base.adapter.banner.TPBannerAdapter
import app.ads.BaseBidAdapter
import app.ads.BidAdapter

class BannerAdapter : TPBannerAdapter() {
    private var mStrategy: BidAdapter? = null

    /**
     * Builds the strategy once per adapter instance. A missing "strategy" key defaults to "0", and
     * a non-numeric value makes toInt throw NumberFormatException. Either value of plg produces a
     * TradplusBidStrategy from this adapter, the "zbkd" value ("" when absent) and
     * StrategyOneFactory.
     */
    private fun getOrCreateStrategy(extras: Map<String?, Any?>): BidAdapter {
        var strategy = mStrategy
        if (strategy == null) {
            val placementId = extras["strategy"]?.toString() ?: "0"
            val plg = placementId.toInt()
            val placementId2 = extras["zbkd"]?.toString() ?: ""
            strategy = if (plg == 1) {
                TradplusBidStrategy(this, placementId2, StrategyOneFactory.INSTANCE)
            } else {
                TradplusBidStrategy(this, placementId2, StrategyOneFactory.INSTANCE)
            }
            mStrategy = strategy
        }
        return strategy
    }

    /**
     * Returns "V" only after a strategy has been created, so before any bid or load the name is
     * empty.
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
        additions: Map<String?, String?>?
    ) {
        // When extras is null, no load happens and no listener is called. The cast assumes the
        // cached strategy is a BaseBidAdapter.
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
        // The base class runs first. Then, if extras exist, the strategy gets the context, extras,
        // tier and token listener to run the bid.
        super.getC2SBidding(context, extras, tier, listener)
        if(null !== extras){
            getOrCreateStrategy(extras)?.startBid(context, extras, tier, listener)
        }
    }
    override fun isReady(): Boolean {
        // False until a strategy exists; after that the strategy decides.
        return mStrategy?.isAdReady() ?: false
    }

    override fun clean() {

    }
}
