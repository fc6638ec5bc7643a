/*
 * Plugs a custom banner network into AnyThink by handing its work to a NetworkAdapter strategy.
 * The first bidding request picks and stores that strategy from the local extras. Every getter
 * after that delegates to it; before any bidding request they return an empty string, null or
 * false.
 */
package com.mitavio.sdk.api.toponCustom

import android.content.Context
import android.view.View
import app.ads.NetworkAdapter
import com.anythink.banner.unitgroup.api.CustomBannerAdapter
import com.anythink.core.api.ATBiddingListener
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.BannerAdapterStrategy0
import com.mitavio.sdk.adWorker.strategy.topon.strategy1.BannerAdapterStrategy1

class BannerAdapter : CustomBannerAdapter() {

  private var mStrategy: NetworkAdapter? = null

  override fun loadCustomNetworkAd(context: Context?, serverExtra: Map<String, Any>?, localExtra: Map<String, Any>?) {
  }

  override fun startBiddingRequest(context: Context?, serverExtra: Map<String, Any>, localExtra: Map<String, Any>?, listener: ATBiddingListener?): Boolean {
    // Parsed through toString so both numbers and numeric strings work. A null map or missing key
    // gives 0. A non-numeric value makes toInt throw NumberFormatException.
    val strategy = localExtra?.get("strategy")?.toString()?.toInt() ?: 0; //策略
    val tKey = localExtra?.get("zbkd")?.toString() ?: ""

    // Runs only while no strategy is stored, so a later request naming another strategy still uses
    // the first one. Strategy 1 gets the "zbkd" extra as its key; every other number falls to
    // strategy 0.
    mStrategy ?: run {
      mStrategy = when(strategy) {
        1 -> BannerAdapterStrategy1(tKey)
        else -> BannerAdapterStrategy0()
      }
    }

    mStrategy?.startBiddingRequest(context,serverExtra,localExtra,listener)
    return true
  }

  override fun destory() { }

  override fun getNetworkInfoMap(): Map<String, Any>? = mStrategy?.getNetworkInfoMap()

  override fun getNetworkSDKVersion(): String = ""

  override fun getNetworkName(): String = mStrategy?.run { getNetworkName(); "custom" } ?: ""

  override fun getNetworkPlacementId(): String = mStrategy?.getNetworkPlacementId() ?: ""

  override fun getBannerView(): View? = mStrategy?.getBannerView()

  override fun isAdReady(): Boolean = mStrategy?.isAdReady() ?: false


}
