/*
 * Connects a TradPlus splash slot to a TradplusBidStrategy built with SessionFactory. The strategy
 * is created from the extras of the first bid or load call and kept in mStrategy. Bidding goes
 * through startBid, and loading only calls notifyLoaded. Readiness is delegated to the strategy,
 * and name and version are empty until it exists.
 */
package com.mitavio.sdk.api.tradplusCustom

import android.content.Context
import com.mitavio.sdk.TradplusBidStrategy
import app.ads.SessionFactory
import com.tradplus.ads.base.adapter.TPBaseAdapter
import com.tradplus.ads.base.adapter.splash.TPSplashAdapter
import app.ads.BaseBidAdapter
import app.ads.BidAdapter

class SplashAdapter : TPSplashAdapter() {
    private var mStrategy: BidAdapter? = null

    /**
     * Creates the strategy once. "strategy" defaults to "0" and must be an integer string, or
     * toInt throws. Both branches pass the "zbkd" value ("" if missing) and SessionFactory.
     */
    private fun getOrCreateStrategy(extras: Map<String?, Any?>): BidAdapter {
        var strategy = mStrategy
        if (strategy == null) {
            val placementId = extras["strategy"]?.toString() ?: "0"
            val plg = placementId.toInt()
            val placementId2 = extras["zbkd"]?.toString() ?: ""
            strategy = if (plg == 1) {
                TradplusBidStrategy(this, placementId2, SessionFactory.INSTANCE)
            } else {
                TradplusBidStrategy(this, placementId2, SessionFactory.INSTANCE)
            }
            mStrategy = strategy
        }
        return strategy
    }

    /**
     * "V" once a strategy exists, otherwise "".
     */
    override fun getNetworkName(): String {
        return if (mStrategy != null) "V" else ""
    }

    override fun getNetworkVersion(): String {
        return if (mStrategy != null) "1" else ""
    }

    override fun loadCustomAd(
        context: Context?,
        extras: Map<String?, Any?>?,
        event: Map<String?, String?>?
    ) {
        // Skipped when extras is null. Otherwise the strategy, cast to BaseBidAdapter, reports its
        // loaded state.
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
        // Base bidding runs first; the strategy's bid follows only for non-null extras.
        super.getC2SBidding(context, extras, tier, listener)
        if(null !== extras){
            getOrCreateStrategy(extras)?.startBid(context, extras, tier, listener)
        }
    }


    override fun showAd() {

    }


    override fun isReady(): Boolean {
        // False while no strategy exists.
        return mStrategy?.isAdReady() ?: false
    }

    override fun clean() {

    }
}
