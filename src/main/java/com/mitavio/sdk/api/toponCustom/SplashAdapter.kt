package com.mitavio.sdk.api.toponCustom

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.NetworkAdapter
import com.anythink.core.api.ATBiddingListener
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.SplashAdapterStrategy0
import com.mitavio.sdk.adWorker.strategy.topon.strategy1.SplashAdapterStrategy1

/**
 * Hands AnyThink's custom splash bidding to a NetworkAdapter strategy. The strategy is chosen from
 * the local extras on the first startBiddingRequest and is kept for all later calls. The getters
 * then forward to it, returning empty strings, null or false while no strategy exists yet.
 */
class SplashAdapter : CustomSplashAdapter() {

    private var mStrategy: NetworkAdapter? = null

    override fun loadCustomNetworkAd(context: Context?, serverExtra: Map<String, Any>?, customInfo: Map<String, Any>?) {
    }

    override fun startBiddingRequest(context: Context?, serverExtra: Map<String, Any>, localExtra: Map<String, Any>?, listener: ATBiddingListener?): Boolean {
        // A null localExtra or absent key gives 0. Otherwise the value's toString must parse as an
        // Int, or NumberFormatException is thrown before any strategy is built.
        val strategy = localExtra?.get("strategy")?.toString()?.toInt() ?: 0 //策略
        val tKey = localExtra?.get("zbkd")?.toString() ?: ""

        // The elvis with run only assigns while mStrategy is null, so the first request fixes the
        // strategy. Strategy 1 receives tKey, which is empty when "zbkd" is missing; any other
        // number selects strategy 0.
        mStrategy ?: run {
            mStrategy = when(strategy) {
                1 -> SplashAdapterStrategy1(tKey)
                else -> SplashAdapterStrategy0()
            }
        }

        mStrategy?.startBiddingRequest(context,serverExtra,localExtra,listener)
        return true
    }

    override fun destory() { }

    override fun getNetworkInfoMap(): Map<String, Any>? = mStrategy?.getNetworkInfoMap()
    override fun getNetworkSDKVersion(): String = ""
    /**
     * Reports "custom" whenever a strategy exists, ignoring the name the strategy itself returns,
     * and an empty string before the first bidding request.
     */
    override fun getNetworkName(): String = mStrategy?.run { getNetworkName(); "custom" } ?: ""
    override fun getNetworkPlacementId(): String = mStrategy?.getNetworkPlacementId() ?: ""
    override fun isAdReady(): Boolean = mStrategy?.isAdReady() ?: false
    override fun show(activity: Activity?, parentView: ViewGroup?) { }
}
