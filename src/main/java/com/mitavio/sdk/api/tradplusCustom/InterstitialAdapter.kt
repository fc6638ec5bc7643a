/*
 * Connects a TradPlus interstitial slot to a TradplusBidStrategy built with StrategyTwoFactory.
 * The strategy is created lazily from the extras of the first bid or load call and reused
 * afterwards. A bid passes the token listener to the strategy. A load only calls notifyLoaded on
 * it, and readiness is read back from it. Name and version stay empty until the strategy exists.
 */
package com.mitavio.sdk.api.tradplusCustom

import android.content.Context
import com.mitavio.sdk.TradplusBidStrategy
import app.ads.StrategyTwoFactory
import com.tradplus.ads.base.adapter.TPBaseAdapter
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter
import app.ads.BaseBidAdapter
import app.ads.BidAdapter

class InterstitialAdapter : TPInterstitialAdapter(){
    private var mStrategy: BidAdapter? = null

    /**
     * Caches the strategy on first use. A "strategy" value that is not an integer throws
     * NumberFormatException. A missing key becomes "0", and both branches pass the "zbkd" value
     * ("" when absent) with StrategyTwoFactory.
     */
    private fun getOrCreateStrategy(extras: Map<String?, Any?>): BidAdapter {
        var strategy = mStrategy
        if (strategy == null) {
            val placementId = extras["strategy"]?.toString() ?: "0"
            val plg = placementId.toInt()
            val placementId2 = extras["zbkd"]?.toString() ?: ""
            strategy = if (plg == 1) {
                TradplusBidStrategy(this, placementId2, StrategyTwoFactory.INSTANCE)
            } else {
                TradplusBidStrategy(this, placementId2, StrategyTwoFactory.INSTANCE)
            }
            mStrategy = strategy
        }
        return strategy
    }

    /**
     * The name becomes "V" only once the strategy exists, so its value depends on call order.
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

    override fun getC2SBidding(
        context: Context,
        extras: Map<String?, Any?>?,
        tier: Map<String?, String?>?,
        listener: TPBaseAdapter.OnC2STokenListener?
    ) {
        // Calls the base implementation before starting the bid; null extras leave the bid to the
        // base class alone.
        super.getC2SBidding(context, extras, tier, listener)
        if(null !== extras){
            getOrCreateStrategy(extras)?.startBid(context, extras, tier, listener)
        }
    }

    override fun loadCustomAd(
        context: Context?,
        extras: Map<String?, Any?>?,
        event: Map<String?, String?>?
    ) {
        // Skipped entirely when extras is null. Otherwise the strategy is created if needed and
        // cast to BaseBidAdapter to call notifyLoaded.
        if(null !== extras){
            (getOrCreateStrategy(extras) as BaseBidAdapter)?.notifyLoaded()
        }
    }

    override fun showAd() {

    }

    override fun setLossNotifications(
        winPrice: String,
        secondPrice: String,
        lossReason: String
    ) {
        // Passes loss data to the base class unchanged; the strategy is not told about it.
        super.setLossNotifications(winPrice, secondPrice, lossReason)
    }


    override fun isReady(): Boolean {
        // Reports false while no strategy has been built.
        return mStrategy?.isAdReady() ?: false
    }
}
