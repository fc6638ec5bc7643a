package app.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import kotlin.jvm.internal.Ref

/**
 * The Pangle (network 6) rewarded loader of InterstitialWaterfallLoader: loads a PAGRewardedAd through
 * RewardedAdListener (which stores it in rewardedAd, with its price and bid) and shows it, in the manner of
 * PangleInterstitialAdapter; the earned reward reaches the loader through onShowStart(amount).
 */
class PagRewardedAdapter(forwarder: CallbackForwarder) : AdLoaderBase(forwarder) {

    var rewardedAd: PAGRewardedAd? = null
    var showPending = false

    override fun loadAd(adUnitId: String, params: HashMap<String, Any>) {
        // The holder lets the load listener attach the bid to the ad info from the params; a missing or other
        // entry leaves it null, and the load still proceeds.
        val holder = Ref.ObjectRef<AdInfo?>()
        holder.element = params["ad_info"] as? AdInfo
        PAGRewardedAd.loadAd(adUnitId, PAGRewardedRequest(), RewardedAdListener(adUnitId, this, holder))
    }

    override fun canShow(activity: Activity): Boolean {
        val ad = rewardedAd ?: return false
        // notifyStarted fires once per show, even if onAdShowed arrives more than once.
        showPending = true
        ad.setAdInteractionListener(object : PAGRewardedAdInteractionListener {
            override fun onAdShowed() {
                if (showPending) {
                    showPending = false
                    notifyStarted()
                }
            }

            override fun onAdClicked() {
                onShowRefresh()
            }

            override fun onAdDismissed() {
                onFillRefresh()
            }

            override fun onUserEarnedReward(item: PAGRewardItem) {
                onShowStart(item.rewardAmount)
            }
        })
        ad.show(activity)
        return true
    }

    override fun release() {
        rewardedAd = null
    }

    override fun isLoading(): Boolean = false

    override fun cancel() {}
}
