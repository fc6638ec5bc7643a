// Stand-in for TradPlus SDK: com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter.
package com.tradplus.ads.base.adapter.interstitial;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPInterstitialAdapter extends TPBaseAdapter {
    public abstract void showAd();
}
