// Stand-in for TradPlus SDK: com.tradplus.ads.base.adapter.TPLoadAdapterListener, through which a
// network adapter reports its load.
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPBaseAd;

public interface TPLoadAdapterListener {
    void loadAdapterLoaded(TPBaseAd ad);
    void loadAdapterLoadFailed(TPAdError error);
}
