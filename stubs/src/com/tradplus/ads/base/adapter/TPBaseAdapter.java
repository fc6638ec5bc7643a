// Stand-in for TradPlus SDK: com.tradplus.ads.base.adapter.TPBaseAdapter, the base of the custom
// network adapters (TP*Adapter) that an app registers with TradPlus.
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

public abstract class TPBaseAdapter {
    /** Answer of a client-to-server bid. */
    public interface OnC2STokenListener {
        /** result: "ecpm" (price, a number) and optionally "token". */
        void onC2SBiddingResult(Map<String, Object> result);
        void onC2SBiddingFailed(String code, String msg);
    }

    public TPLoadAdapterListener mLoadAdapterListener;

    public abstract void loadCustomAd(Context context, Map<String, Object> userParams, Map<String, String> tpParams);

    public void getC2SBidding(Context context, Map<String, Object> userParams, Map<String, String> tpParams, OnC2STokenListener listener) {
    }

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public boolean isReady() {
        return true;
    }

    public void clean() {
    }

    public void setLossNotifications(String winPrice, String secondPrice, String lossReason) {
    }
}
