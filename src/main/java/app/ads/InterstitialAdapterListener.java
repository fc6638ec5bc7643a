/*
 * Listener for TradPlus interstitial events that turns them into calls on one
 * TradPlusInterstitialAdapter. On load it checks the loadedUnitIds set of a TradPlusAdapter from
 * j_2.a(22) so a unit is not reported twice, then records the unit in that set. It passes an
 * estimated price and a mapped network id to the adapter and launches an InterstitialLoadTask on
 * GlobalScope to finish. Impression, video error, click, close and failure events go straight to
 * the adapter, and video start and end are ignored.
 */
package app.ads;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;

public final class InterstitialAdapterListener implements InterstitialAdListener {
    public final String adUnitId;
    public final TradPlusInterstitialAdapter callback;

    public InterstitialAdapterListener(String adUnitId, TradPlusInterstitialAdapter tradPlusInterstitialAdapter) {
        this.adUnitId = adUnitId;
        this.callback = tradPlusInterstitialAdapter;
    }

    @Override
    public final void onAdLoaded(TPAdInfo info) {
        String adSourceId;
        String adNetworkId;
        // The set check is skipped when j_2.a(22) does not return a TradPlusAdapter, and the load
        // goes on.
        AdAdapter adAdapter = com.google.gson.internal.j_2.a(22);
        boolean isTradPlus = adAdapter instanceof TradPlusAdapter;
        TradPlusInterstitialAdapter callback = this.callback;
        if (isTradPlus) {
            TradPlusAdapter tradPlusAdapter = (TradPlusAdapter) adAdapter;
            // A unit that was already loaded is not reported a second time
            if (tradPlusAdapter.loadedUnitIds.contains(this.adUnitId)) {
                callback.onLoadError(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        if (info != null) {
            adSourceId = info.adSourceId;
        } else {
            adSourceId = null;
        }
        // With no ad source id the load ends here: onLoad gets extraParam, then onLoadError is
        // called with code 3.
        if (adSourceId == null || adSourceId.length() == 0) {
            callback.onLoad(callback.extraParam);
            callback.onLoadError(3, "load failed custom");
            return;
        }
        // The key added is the adapter's placementId, while the check above used this listener's
        // adUnitId; duplicate detection relies on both holding the same id.
        AdAdapter adAdapter2 = com.google.gson.internal.j_2.a(22);
        if (adAdapter2 instanceof TradPlusAdapter) {
            TradPlusAdapter tradPlusAdapter2 = (TradPlusAdapter) adAdapter2;
            String placementId = callback.placementId;
            tradPlusAdapter2.loadedUnitIds.add(placementId);
        }
        if (info != null) {
            try {
                // A throw while estimating the price is printed, and the load continues without a
                // price report.
                callback.onPriceReceived(AdHelper.estimateEcpm(info.tpAdUnitId));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        if (info == null || (adNetworkId = info.adNetworkId) == null) {
            adNetworkId = "";
        }
        callback.setNetworkId(AdHelper.mapNetworkId(adNetworkId));
        // InterstitialLoadTask calls notifyClosed on the adapter from a GlobalScope coroutine,
        // started only after price and network id have been set above.
        BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InterstitialLoadTask(callback, null));
    }

    @Override
    public final void onAdImpression(TPAdInfo info) {
        TradPlusInterstitialAdapter tradPlusInterstitialAdapter = this.callback;
        // On impression the unit's cache entry is cleared before the start and data events fire.
        tradPlusInterstitialAdapter.clearCacheEntry();
        tradPlusInterstitialAdapter.notifyStarted();
        tradPlusInterstitialAdapter.onDataReady(AdHelper.toAdInfoResult(info));
    }

    @Override
    public final void onAdVideoError(TPAdInfo info, TPAdError error) {
        int i;
        TradPlusInterstitialAdapter tradPlusInterstitialAdapter = this.callback;
        tradPlusInterstitialAdapter.clearCacheEntry();
        // A null error is reported as code 0 with a null message; onAdFailed does the same.
        if (error != null) {
            i = error.getErrorCode();
        } else {
            i = 0;
        }
        String str = null;
        if (error != null) {
            str = error.getErrorMsg();
        }
        tradPlusInterstitialAdapter.onShowError(i, str);
    }

    @Override
    public final void onAdVideoStart(TPAdInfo info) {
    }

    @Override
    public final void onAdVideoEnd(TPAdInfo info) {
    }

    @Override
    public final void onAdClicked(TPAdInfo info) {
        this.callback.onClick();
    }

    @Override
    public final void onAdClosed(TPAdInfo info) {
        this.callback.onClose();
    }

    @Override
    public final void onAdFailed(TPAdError error) {
        int errorCode;
        String str = null;
        if (error != null) {
            errorCode = error.getErrorCode();
        } else {
            errorCode = 0;
        }
        if (error != null) {
            str = error.getErrorMsg();
        }
        this.callback.onLoadError(errorCode, str);
    }
}
