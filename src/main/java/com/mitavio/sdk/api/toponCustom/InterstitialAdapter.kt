package com.mitavio.sdk.api.toponCustom

import android.app.Activity
import android.content.Context
import app.ads.NetworkAdapter
import com.anythink.core.api.ATBiddingListener
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.InterstitialAdapterStrategy0
import com.mitavio.sdk.adWorker.strategy.topon.strategy1.InterstitialAdapterStrategy1

/**
 * Connects AnyThink's custom interstitial slot to a NetworkAdapter strategy. startBiddingRequest
 * must run first: it reads "strategy" and "zbkd" from the local extras, builds the matching
 * strategy once and forwards the request. The getters below read from that stored strategy and
 * fall back to empty or false while none exists.
 */
class InterstitialAdapter : CustomInterstitialAdapter() {

  private var mStrategy: NetworkAdapter? = null

  override fun loadCustomNetworkAd(context: Context?, serverExtra: MutableMap<String, Any>?, localExtra: MutableMap<String, Any>?) {
  }

  override fun startBiddingRequest(context: Context?, serverExtra: MutableMap<String, Any>, localExtra: MutableMap<String, Any>?, listener: ATBiddingListener?): Boolean {
    // For example, a value of "1" or 1 selects strategy 1, while a null map or absent key gives 0.
    // Text that is not a whole number throws NumberFormatException here.
    val strategy = localExtra?.get("strategy")?.toString()?.toInt() ?: 0 //策略
    val tKey = localExtra?.get("zbkd")?.toString() ?: ""

    mStrategy ?: run {
      mStrategy = when(strategy) {
        1 -> InterstitialAdapterStrategy1(tKey)
        else -> InterstitialAdapterStrategy0()
      }
    }

    // The strategy's outcome is not checked, so true is returned for every request that gets this
    // far.
    mStrategy?.startBiddingRequest(context,serverExtra,localExtra,listener)
    return true
  }

  override fun destory() { }

  override fun getNetworkInfoMap(): Map<String, Any>? = mStrategy?.getNetworkInfoMap()

  override fun getNetworkSDKVersion(): String = ""

  /**
   * The strategy's own getNetworkName is called but its result is dropped. The reported name is
   * "custom" once a strategy exists, and empty before that.
   */
  override fun getNetworkName(): String = mStrategy?.run { getNetworkName(); "custom" } ?: ""

  override fun getNetworkPlacementId(): String = mStrategy?.getNetworkPlacementId() ?: ""

  override fun show(activity: Activity?) {
  }

  override fun isAdReady(): Boolean = mStrategy?.isAdReady() ?: false

}
