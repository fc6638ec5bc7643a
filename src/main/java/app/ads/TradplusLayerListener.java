/*
 * Per-layer load listener for the TradPlus SDK in which most callbacks have empty bodies.
 * Subclasses can change only the two non-final callbacks, onBiddingEnd and oneLayerLoadStart.
 */
package app.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import org.jetbrains.annotations.NotNull;

public class TradplusLayerListener implements LoadAdEveryLayerListener {
    public TradplusLayerListener(@NotNull String str) {
    }

    @Override
    public final void onAdAllLoaded(boolean allLoaded) {
    }

    @Override
    public final void onAdIsLoading(String str) {
    }

    @Override
    public final void onAdStartLoad(String str) {
    }

    /**
     * Left non-final, like oneLayerLoadStart, so subclasses such as TradplusBiddingListener can
     * override it; every other callback here is final.
     */
    @Override
    public void onBiddingEnd(TPAdInfo adInfo, TPAdError adError) {
        if (adError != null) {
            adError.getErrorCode();
        }
    }

    @Override
    public final void oneLayerLoadFailed(TPAdError adError, TPAdInfo adInfo) {
    }

    @Override
    public void oneLayerLoadStart(TPAdInfo adInfo) {
    }

    @Override
    public final void oneLayerLoaded(TPAdInfo adInfo) {
    }
}
