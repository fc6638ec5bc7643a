/*
 * Handles TradPlus splash ad events for a TradPlusSplashAdapter. onAdLoaded rejects a unit already
 * recorded as loaded in the registered TradPlusAdapter, and also an ad without a source id.
 * Otherwise it records the adapter's placement id and reports an estimated price and a network id,
 * then calls notifyClosed from a coroutine. Both impression and show failure evict the cached ad
 * first. Close removes the ad container from its root and clears both references before
 * onFillRefresh.
 */
package app.ads;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.splash.SplashAdListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class SplashAdListener3 extends SplashAdListener {

    public final TradPlusSplashAdapter adapter;
    public final String unitId;

    public SplashAdListener3(TradPlusSplashAdapter adapter, String unitId) {
        this.adapter = adapter;
        this.unitId = unitId;
    }

    @Override
    public void onAdLoaded(TPAdInfo info, TPBaseAd tpBaseAd) {
        // A unit that was already loaded once must not be reported as loaded again
        AdAdapter a = com.google.gson.internal.j_2.a(22);
        if (a instanceof TradPlusAdapter) {
            TradPlusAdapter b = (TradPlusAdapter) a;
            if (b.loadedUnitIds.contains(unitId)) {
                adapter.onLoadError(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        // A null info, or a null or empty source id, is treated as a custom ad: onInfo receives
        // the scene name and error 3 is reported.
        String adSourceId = info != null ? info.adSourceId : null;
        if (adSourceId == null || adSourceId.isEmpty()) {
            adapter.onInfo(adapter.sceneName);
            adapter.onLoadError(3, "load failed custom");
            return;
        }
        // The placement id is added only when the registered adapter is a TradPlusAdapter.
        // Otherwise later loads of this unit are not rejected as duplicates.
        AdAdapter registered = com.google.gson.internal.j_2.a(22);
        if (registered instanceof TradPlusAdapter) {
            ((TradPlusAdapter) registered).loadedUnitIds.add(adapter.placementId);
        }
        // A throw from estimateEcpm is printed and skipped, so the load still completes, just
        // without a price.
        if (info != null) {
            try {
                adapter.onPriceReceived(AdHelper.estimateEcpm(info.tpAdUnitId));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // A null info or a null network id maps the empty string.
        adapter.onAdFailed(AdHelper.mapNetworkId(info != null && info.adNetworkId != null ? info.adNetworkId : ""));
        // notifyClosed runs in a GlobalScope coroutine with an empty context, so it is not called
        // from within this callback.
        BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashLoadCoroutine(adapter, null));
    }

    @Override
    public void onAdLoadFailed(TPAdError tpAdError) {
        // A null error gives code 0 and a null message.
        int code = tpAdError != null ? tpAdError.getErrorCode() : 0;
        String msg = tpAdError != null ? tpAdError.getErrorMsg() : null;
        adapter.onLoadError(code, msg);
    }

    @Override
    public void onAdImpression(TPAdInfo tpAdInfo) {
        // The cached ad is evicted before start and ad info are reported.
        adapter.evictCachedAd();
        adapter.notifyStarted();
        adapter.onDataReady(AdHelper.toAdInfoResult(tpAdInfo));
    }

    @Override
    public void onAdClicked(TPAdInfo tpAdInfo) {
        adapter.onShowRefresh();
    }

    @Override
    public void onAdClosed(TPAdInfo tpAdInfo) {
        // Views are detached only when both containers are set. The ad container is emptied first
        // and then removed from the root.
        if (adapter.rootContainer != null && adapter.adContainer != null) {
            adapter.adContainer.removeAllViews();
            ViewGroup root = adapter.rootContainer;
            if (root != null) {
                root.removeView(adapter.adContainer);
            }
            // Clearing both references makes a repeated close skip the view work.
            adapter.rootContainer = null;
            adapter.adContainer = null;
        }
        // Runs whether or not any view was removed.
        adapter.onFillRefresh();
    }

    @Override
    public void onAdShowFailed(TPAdInfo tpAdInfo, TPAdError tpAdError) {
        adapter.evictCachedAd();
        adapter.onShowError(tpAdError != null ? tpAdError.getErrorCode() : 0, tpAdError != null ? tpAdError.getErrorMsg() : null);
    }

    /**
     * Coroutine with no suspension point whose only work is calling notifyClosed on the adapter.
     */
    private final class SplashLoadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation, Object> {
        final TradPlusSplashAdapter adapter;
        SplashLoadCoroutine(TradPlusSplashAdapter a, Continuation k) {
            super(2, k);
            adapter = a;
        }

        @NotNull
        @Override
        public Continuation<Unit> create(Object o, @NotNull Continuation<?> c) {
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SplashLoadCoroutine(adapter, c);
        }

        @Override
        public Object invoke(CoroutineScope s, Continuation c) {
            return ((SplashLoadCoroutine) (Object) create(s, c)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public Object invokeSuspend(@NotNull Object o) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(o);
            adapter.notifyClosed();
            return Unit.INSTANCE;
        }
    }

}
