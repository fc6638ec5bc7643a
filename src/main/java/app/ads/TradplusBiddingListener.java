/*
 * TradplusLayerListener variant that does nothing when bidding starts and defers bidding end to
 * the parent's handling.
 */
package app.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public final class TradplusBiddingListener extends TradplusLayerListener {
    public TradplusBiddingListener(String str) {
        super(str);
    }

    @Override
    public final void onBiddingEnd(TPAdInfo adInfo, TPAdError adError) {
        super.onBiddingEnd(adInfo, adError);
    }

    @Override
    public final void onBiddingStart(TPAdInfo adInfo) {
    }
}
