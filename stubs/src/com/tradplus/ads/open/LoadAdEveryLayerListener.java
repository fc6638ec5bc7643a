// Stand-in for TradPlus SDK: com.tradplus.ads.open.LoadAdEveryLayerListener (load progress per ad source).
package com.tradplus.ads.open;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface LoadAdEveryLayerListener {
    void onAdStartLoad(String unitId);
    void onAdIsLoading(String unitId);
    default void onBiddingStart(TPAdInfo info) {
    }
    void onBiddingEnd(TPAdInfo info, TPAdError error);
    void oneLayerLoadStart(TPAdInfo info);
    void oneLayerLoaded(TPAdInfo info);
    void oneLayerLoadFailed(TPAdError error, TPAdInfo info);
    void onAdAllLoaded(boolean success);
}
