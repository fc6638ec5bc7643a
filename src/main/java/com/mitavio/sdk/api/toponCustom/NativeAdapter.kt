package com.mitavio.sdk.api.toponCustom

import android.content.Context
import app.ads.NetworkAdapter
import com.anythink.core.api.ATBiddingListener
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.NativeAdapterStrategy0
import com.mitavio.sdk.adWorker.strategy.topon.strategy1.NativeAdapterStrategy1

/**
 * Routes AnyThink native-ad bidding to one of two NetworkAdapter strategies. The choice is made
 * from the local extras on the first startBiddingRequest and then kept in mStrategy for the life
 * of this adapter. The info, name and placement getters delegate to it.
 */
class NativeAdapter : CustomNativeAdapter() {

  private var mStrategy: NetworkAdapter? = null

  override fun loadCustomNetworkAd(context: Context?, serverExtra: MutableMap<String, Any>?, localExtra: MutableMap<String, Any>?) {
  }

  override fun startBiddingRequest(context: Context?, serverExtra: MutableMap<String, Any>, localExtra: MutableMap<String, Any>?, listener: ATBiddingListener?): Boolean {
    // The value goes through toString and then toInt. A missing map or key yields strategy 0, and
    // a non-numeric value throws NumberFormatException.
    val strategy = localExtra?.get("strategy")?.toString()?.toInt() ?: 0 //策略
    val tKey = localExtra?.get("zbkd")?.toString() ?: ""

    // Only the first call builds a strategy; later calls keep it even if their extras differ. Any
    // number except 1 picks strategy 0.
    mStrategy ?: run {
      mStrategy = when(strategy) {
        1 -> NativeAdapterStrategy1(tKey)
        else -> NativeAdapterStrategy0()
      }
    }

    mStrategy?.startBiddingRequest(context,serverExtra,localExtra,listener)
    return true
  }

  override fun destory() {
  }

  override fun getNetworkInfoMap(): Map<String, Any>? = mStrategy?.getNetworkInfoMap()

  override fun getNetworkSDKVersion(): String = ""

  /**
   * Gives "custom" when a strategy exists, discarding the strategy's own result, and an empty
   * string otherwise.
   */
  override fun getNetworkName(): String = mStrategy?.run { getNetworkName(); "custom" } ?: ""

  override fun getNetworkPlacementId(): String = mStrategy?.getNetworkPlacementId() ?: ""


}
