// Stand-in for TradPlus SDK: com.tradplus.ads.base.adapter.reward.TPRewardAdapter.
package com.tradplus.ads.base.adapter.reward;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPRewardAdapter extends TPBaseAdapter {
    public abstract void showAd();
}
