package app.adlisteners;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.RewardAdListener;

import app.ads.AdAdapter;
import app.ads.AdHelper;
import app.ads.ReloadBannerSuspend;
import app.ads.RewardedAdapter;
import app.ads.TradPlusAdapter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * A TradPlus listener that hands each event to the target its kind names. The one kind in this tree is 5: the
 * rewarded TPReward of RewardedAdapter, whose events go the way the interstitial's listener
 * (InterstitialAdapterListener) passes them: a load is checked against the units already loaded, marked,
 * priced and given its network before the completion job (ReloadBannerSuspend) reports the fill.
 */
public final class DispatchingAdListener implements RewardAdListener {
    public final int kind;
    public final String unitId;
    public final Object target;

    public DispatchingAdListener(int kind, String unitId, Object target) {
        this.kind = kind;
        this.unitId = unitId;
        this.target = target;
    }

    private RewardedAdapter rewarded() {
        return kind == 5 ? (RewardedAdapter) target : null;
    }

    @Override
    public final void onAdLoaded(TPAdInfo info) {
        RewardedAdapter adapter = rewarded();
        if (adapter == null) return;
        AdAdapter platform = com.google.gson.internal.j_2.a(22);
        // A unit that was already loaded is not reported a second time.
        if (platform instanceof TradPlusAdapter && ((TradPlusAdapter) platform).loadedUnitIds.contains(unitId)) {
            adapter.onLoadError(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        String adSourceId = info != null ? info.adSourceId : null;
        // A load with no source id counts as failed, and the unit is not marked loaded.
        if (adSourceId == null || adSourceId.length() == 0) {
            adapter.onLoadError(3, "load failed custom");
            return;
        }
        AdAdapter platform2 = com.google.gson.internal.j_2.a(22);
        if (platform2 instanceof TradPlusAdapter) {
            ((TradPlusAdapter) platform2).loadedUnitIds.add(adapter.placementId);
        }
        if (info != null) {
            try {
                adapter.onPriceReceived(AdHelper.estimateEcpm(info.tpAdUnitId));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        String adNetworkId = info != null && info.adNetworkId != null ? info.adNetworkId : "";
        adapter.setNetworkId(AdHelper.mapNetworkId(adNetworkId));
        BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadBannerSuspend(adapter, null));
    }

    @Override
    public final void onAdFailed(TPAdError error) {
        RewardedAdapter adapter = rewarded();
        if (adapter == null) return;
        adapter.onLoadError(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
    }

    /** The loaded mark is cleared before the start and revenue notices go out. */
    @Override
    public final void onAdImpression(TPAdInfo info) {
        RewardedAdapter adapter = rewarded();
        if (adapter == null) return;
        adapter.removeFromCache();
        adapter.notifyStarted();
        adapter.onDataReady(AdHelper.toAdInfoResult(info));
    }

    @Override
    public final void onAdClicked(TPAdInfo info) {
        RewardedAdapter adapter = rewarded();
        if (adapter != null) adapter.onClick();
    }

    @Override
    public final void onAdClosed(TPAdInfo info) {
        RewardedAdapter adapter = rewarded();
        if (adapter != null) adapter.onClose();
    }

    /** Each reward counts 1. */
    @Override
    public final void onAdReward(TPAdInfo info) {
        RewardedAdapter adapter = rewarded();
        if (adapter != null) adapter.reportReward(1);
    }

    @Override
    public final void onAdVideoStart(TPAdInfo info) {
    }

    @Override
    public final void onAdVideoEnd(TPAdInfo info) {
    }

    @Override
    public final void onAdVideoError(TPAdInfo info, TPAdError error) {
        RewardedAdapter adapter = rewarded();
        if (adapter == null) return;
        adapter.removeFromCache();
        adapter.onShowError(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
    }
}
