/*
 * Turns TradPlus native ad callbacks into TradPlusNativeAdapter events. A load is accepted only
 * once per placement: the placement id is checked against, then added to, the loadedUnitIds set of
 * the adapter registered for platform 22. After that, an estimated price and a mapped network code
 * are reported, and completion is posted to a coroutine. Impressions and show failures clear the
 * adapter's cache entry first, while clicks and closes map to onShowRefresh and onFillRefresh.
 */
package app.ads;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.NativeAdListener;

import java.util.HashSet;

import coroutines.AdScope;
public final class TradPlusNativeListener extends NativeAdListener {
    public final String placementId;
    public final TradPlusNativeAdapter loadListener;

    public TradPlusNativeListener(String placementId, TradPlusNativeAdapter loadListener) {
        this.placementId = placementId;
        this.loadListener = loadListener;
    }

    @Override // com.tradplus.ads.open.nativead.NativeAdListener
    public final void onAdLoaded(TPAdInfo info, TPBaseAd baseAd) {
        // When the lookup returns null or another adapter type, both the duplicate check and the
        // recording are skipped, and the load goes ahead.
        AdAdapter platform = com.google.gson.internal.j_2.a(22);
        // A unit that was already loaded once is rejected.
        if (platform instanceof TradPlusAdapter tradPlusAdapter && tradPlusAdapter.loadedUnitIds.contains(this.placementId)) {
            this.loadListener.onLoadError(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        AdAdapter currentPlatform = com.google.gson.internal.j_2.a(22);
        if (currentPlatform instanceof TradPlusAdapter tradPlus) {
            tradPlus.loadedUnitIds.add(this.loadListener.placementId);
        }
        // A failure while estimating the price is printed and swallowed, so the network code and
        // completion are still reported.
        if (info != null) {
            try {
                HashSet<String> usedAdUnitIds = AdHelper.usedAdUnitIds;
                this.loadListener.onPriceReceived(AdHelper.estimateEcpm(info.tpAdUnitId));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        HashSet<String> usedAdUnitIds = AdHelper.usedAdUnitIds;
        String adNetworkId;
        // A null info or a null network id is mapped from an empty string.
        if (info == null || (adNetworkId = info.adNetworkId) == null) {
            adNetworkId = "";
        }
        this.loadListener.setNetworkCode(AdHelper.mapNetworkId(adNetworkId));
        BuildersKt.launch(AdScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TradPlusLoadedCoroutine(this.loadListener, null));
    }

    @Override // com.tradplus.ads.open.nativead.NativeAdListener
    public final void onAdImpression(TPAdInfo info) {
        TradPlusNativeAdapter tradPlusNativeAdapter = this.loadListener;
        // The cache entry is cleared on impression, as on show failure, before any listener call.
        tradPlusNativeAdapter.clearCacheEntry();
        tradPlusNativeAdapter.notifyStarted();
        tradPlusNativeAdapter.onDataReady(AdHelper.toAdInfoResult(info));
    }

    @Override // com.tradplus.ads.open.nativead.NativeAdListener
    public final void onAdClicked(TPAdInfo info) {
        this.loadListener.onShowRefresh();
    }

    @Override // com.tradplus.ads.open.nativead.NativeAdListener
    public final void onAdLoadFailed(TPAdError tPAdError) {
        // A null error is reported as code 0 with a null message, and onAdShowFailed uses the same
        // defaults.
        this.loadListener.onLoadError(tPAdError != null ? tPAdError.getErrorCode() : 0, tPAdError != null ? tPAdError.getErrorMsg() : null);
    }

    @Override // com.tradplus.ads.open.nativead.NativeAdListener
    public final void onAdShowFailed(TPAdError error, TPAdInfo info) {
        TradPlusNativeAdapter tradPlusNativeAdapter = this.loadListener;
        tradPlusNativeAdapter.clearCacheEntry();
        tradPlusNativeAdapter.onShowError(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
    }

    @Override // com.tradplus.ads.open.nativead.NativeAdListener
    public final void onAdClosed(TPAdInfo info) {
        this.loadListener.onFillRefresh();
    }
}
