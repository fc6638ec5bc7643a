/*
 * Subclass of TradplusLayerListener that carries a variant number; when bidding ends it defers to
 * the parent for every variant, and it ignores the bidding-start event.
 */
package app.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public final class TradPlusBiddingAdapter extends TradplusLayerListener {
    public final int variant;

    public TradPlusBiddingAdapter(String str, int i) {
        super(str);
        this.variant = i;
    }

    @Override
    public final void onBiddingEnd(TPAdInfo tPAdInfo, TPAdError tPAdError) {
        // Both branches make the same parent call, so the variant does not change this callback's
        // behaviour.
        switch (this.variant) {
            case 0:
                super.onBiddingEnd(tPAdInfo, tPAdError);
                break;
            default:
                super.onBiddingEnd(tPAdInfo, tPAdError);
                break;
        }
    }

    @Override
    public final void onBiddingStart(TPAdInfo tPAdInfo) {
    }
}
