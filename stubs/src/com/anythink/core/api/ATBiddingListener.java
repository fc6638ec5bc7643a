// Stand-in for TopOn (AnyThink) SDK: com.anythink.core.api.ATBiddingListener (a custom adapter's bid answer).
package com.anythink.core.api;

public interface ATBiddingListener {
    /** baseAd: the ad the adapter hands over with a won bid (a CustomNativeAd for native), or null. */
    void onC2SBiddingResultWithCache(ATBiddingResult result, Object baseAd);
}
