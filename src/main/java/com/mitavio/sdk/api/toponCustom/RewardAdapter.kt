package com.mitavio.sdk.api.toponCustom

import android.app.Activity
import android.content.Context
import app.ads.NetworkAdapter
import com.anythink.core.api.ATBiddingListener
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.RewardAdapterStrategy0
import com.mitavio.sdk.adWorker.strategy.topon.strategy1.RewardAdapterStrategy1

/**
 * Adapts AnyThink's custom rewarded-video slot to a NetworkAdapter strategy. The first bidding
 * request reads the strategy number and the "zbkd" key from the local extras, builds the strategy
 * and keeps it. Each later request and every getter go to that same instance. Before any request,
 * isAdReady is false and the string getters are empty.
 */
class RewardAdapter : CustomRewardVideoAdapter() {

  private var mStrategy: NetworkAdapter? = null

  override fun loadCustomNetworkAd(context: Context?, serverExtra: MutableMap<String, Any>?, localExtra: MutableMap<String, Any>?) {

  }

  override fun startBiddingRequest(context: Context?, serverExtra: MutableMap<String, Any>, localExtra: MutableMap<String, Any>?, listener: ATBiddingListener?): Boolean {
    // For example, a local extra of "1" yields 1, while a null map or a missing key yields 0. A
    // value like "a" makes toInt throw NumberFormatException.
    val strategy = localExtra?.get("strategy")?.toString()?.toInt() ?: 0 //策略
    val tKey = localExtra?.get("zbkd")?.toString() ?: ""

    // Selection happens once per adapter instance. Only 1 maps to strategy 1, which takes tKey; 0,
    // 2 or any other number maps to strategy 0.
    mStrategy ?: run {
      mStrategy = when(strategy) {
        1 -> RewardAdapterStrategy1(tKey)
        else -> RewardAdapterStrategy0()
      }
    }

    mStrategy?.startBiddingRequest(context,serverExtra,localExtra,listener)
    // Returned without looking at what the strategy did with the request.
    return true
  }

  override fun destory() {

  }

  override fun getNetworkInfoMap(): Map<String, Any>? = mStrategy?.getNetworkInfoMap()

  override fun getNetworkSDKVersion(): String = ""

  override fun getNetworkName(): String = mStrategy?.run { getNetworkName(); "custom" } ?: ""

  override fun getNetworkPlacementId(): String = mStrategy?.getNetworkPlacementId() ?: ""

  override fun show(activity: Activity?) {

  }

  override fun isAdReady(): Boolean = mStrategy?.isAdReady() ?: false


}
