/*
 * Receives TradPlus banner callbacks for one placement and turns them into calls on a
 * BannerAdAdapter. A successful load is checked against the loaded-unit-id set of the shared
 * TradPlus adapter to refuse duplicates. It then reports an estimated price and the network code,
 * and defers the loaded notification to a BannerLoadJob coroutine. Impression and show failure
 * both clear the adapter's cached banner before reporting.
 */
package app.ads;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;

public final class BannerAdListener2 extends BannerAdListener {
    public final String placementId;
    public final BannerAdAdapter listener;

    public BannerAdListener2(String str, BannerAdAdapter bannerAdAdapter) {
        this.placementId = str;
        this.listener = bannerAdAdapter;
    }

    @Override
    public final void onAdClicked(TPAdInfo tPAdInfo) {

        this.listener.onClick();
    }

    @Override
    public final void onAdClosed(TPAdInfo tPAdInfo) {

        this.listener.onClose();
    }

    @Override
    public final void onAdImpression(final TPAdInfo tPAdInfo) {
        BannerAdAdapter bannerAdAdapter = this.listener;
        // The cached banner is cleared first, then the start is signalled, then revenue data is
        // passed on.
        bannerAdAdapter.clearCachedBanner();
        bannerAdAdapter.notifyStarted();
        bannerAdAdapter.onDataReady(AdHelper.toAdInfoResult(tPAdInfo));
    }

    @Override
    public final void onAdLoadFailed(final TPAdError tPAdError) {
        // A null error is reported as code 0 with a null message.
        listener.onLoadError(tPAdError != null ? tPAdError.getErrorCode() : 0, tPAdError != null ? tPAdError.getErrorMsg() : null);
    }

    @Override
    public final void onAdLoaded(final TPAdInfo tPAdInfo) {
        AdAdapter adapter = com.google.gson.internal.j_2.a(22);
        BannerAdAdapter bannerAdAdapter = this.listener;
        // The adapter registered under key 22 holds the set of unit ids already loaded; if this
        // placement is in it, the load is refused with -10009.
        if (adapter instanceof TradPlusAdapter && ((TradPlusAdapter) adapter).loadedUnitIds.contains(this.placementId)) {
            bannerAdAdapter.onLoadError(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        AdAdapter adapter2 = com.google.gson.internal.j_2.a(22);
        if (adapter2 instanceof TradPlusAdapter) {
            ((TradPlusAdapter) adapter2).loadedUnitIds.add(bannerAdAdapter.placementId);
        }
        if (tPAdInfo != null) {
            try {
                // Any failure in estimating the price is printed and swallowed, so the load still
                // completes.
                bannerAdAdapter.onPriceReceived(AdHelper.estimateEcpm(tPAdInfo.tpAdUnitId));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        String str = tPAdInfo != null ? tPAdInfo.adNetworkId : null;

        // A missing network id is mapped from an empty string rather than null.
        bannerAdAdapter.setNetworkCode(AdHelper.mapNetworkId(str == null ? "" : str));
        // notifyLoaded runs in a GlobalScope coroutine on the default dispatcher, so it happens
        // after this callback returns, not inline.
        BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BannerLoadJob(bannerAdAdapter, null));
    }

    @Override
    public final void onAdShowFailed(TPAdError tPAdError, TPAdInfo tPAdInfo) {
        BannerAdAdapter bannerAdAdapter = this.listener;
        // The cached banner is cleared before the show error is reported; a null error gives code
        // 0.
        bannerAdAdapter.clearCachedBanner();
        bannerAdAdapter.onShowError(tPAdError != null ? tPAdError.getErrorCode() : 0, tPAdError != null ? tPAdError.getErrorMsg() : null);
    }
}
