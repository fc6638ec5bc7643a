/*
 * Coroutine body and load callback that request an interstitial ad from the Google Mobile Ads SDK
 * for an AdMobInterstitialAdapter and report the outcome back to it. invokeSuspend builds an
 * AdRequest whose AdMob network extras carry the adapter's ecpmText when that text is non-empty.
 * It then starts InterstitialAd.load with an InterstitialLoadCallback. On success the callback
 * stores the ad and its ad source id on the adapter, records and rounds a price through PriceCache
 * and EcpmCache, and reports a price and a network code before notifyClosed. On failure it takes
 * the price back out of PriceCache and forwards the SDK error.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class InterstitialLoadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation, Object> {
    public final AdMobInterstitialAdapter adapter;
    public final String adUnitId;
    public final Context context;

    public InterstitialLoadCoroutine(AdMobInterstitialAdapter a, String u, Context c, Continuation k) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, k);
        adapter = a;
        adUnitId = u;
        context = c;
    }

    @NotNull
    @Override
    public Continuation<Unit> create(Object o, @NotNull Continuation<?> c) {
        // Each launch gets a fresh instance that carries over the captured adapter, unit id and
        // context.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new InterstitialLoadCoroutine(adapter, adUnitId, context, c);
    }

    @Override
    public Object invoke(CoroutineScope s, Continuation k) {
        return ((InterstitialLoadCoroutine) (Object) create(s, k)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(@NotNull Object o) {
        // The suspended marker is fetched but never returned. The body has no suspension point and
        // always completes with Unit.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows when the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(o);
        try {
            String ecpm = adapter.ecpmText;
            Bundle a = new Bundle();
            // An empty ecpmText leaves the bundle empty, so the request carries no extra value.
            if (ecpm.length() > 0) {
                a.putString("rusd", ecpm);
            }
            AdRequest r = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, a)
                    .build();
            InterstitialAd.load(context, adUnitId, r, new InterstitialLoadCallback(adapter, adUnitId));
        } catch (Throwable error) {
            // Any throw while building or starting the request is reported as -10007, and the
            // coroutine still completes normally.
            adapter.onLoadError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }

    public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final AdMobInterstitialAdapter adapter;
        public final String adUnitId;

        public InterstitialLoadCallback(AdMobInterstitialAdapter a, String u) {
            adapter = a;
            adUnitId = u;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // The ad is stored even when the source id lookup below falls back to empty.
            adapter.interstitialAd = ad;
            ResponseInfo responseInfo;
            AdapterResponseInfo loadedAdapterResponseInfo;
            String adSourceId;
            // A null at any link in the chain from ad to source id gives an empty source id.
            if (ad == null || (responseInfo = ad.getResponseInfo()) == null
                    || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                    || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
                adSourceId = "";
            }
            adapter.adSourceId = adSourceId;
            // The cached ecpm for the unit is read on every load. It is reported only when it wins
            // the comparison below.
            double ecpm = EcpmCache.getEcpm(adUnitId);
            // Only a price above 1e-9 counts as set. A zero or negative price skips both the cache
            // write and the floor.
            if (adapter.price > 1.0E-9d) {
                PriceCache.setValue(adUnitId, adapter.price);
                // Worked floors for the step rule below: 87.3 gives 80, 43 gives 40, 27 gives 24,
                // 10 gives 9 and 7.6 gives 7. At the low end, 3.7 gives 3.5, while 0.004 rounds to
                // 0 and is lifted to 0.01.
                double cachePrice = adapter.price;
                // Round the price down to a step that grows with its size, never below 0.01
                adapter.floorEcpm = (cachePrice >= 80.0d ? ((int) (cachePrice / 10.0d)) * 10.0d : cachePrice >= 40.0d ? ((int) (cachePrice / 5.0d)) * 5.0d : cachePrice >= 24.0d ? ((int) (cachePrice / 4.0d)) * 4.0d : cachePrice >= 9.0d ? ((int) (cachePrice / 3.0d)) * 3.0d : cachePrice >= 5.0d ? (int) cachePrice : ((int) (cachePrice / 0.5d)) * 0.5d) < 0.01d ? 0.01d : cachePrice >= 80.0d ? ((int) (cachePrice / 10.0d)) * 10.0d : cachePrice >= 40.0d ? ((int) (cachePrice / 5.0d)) * 5.0d : cachePrice >= 24.0d ? ((int) (cachePrice / 4.0d)) * 4.0d : cachePrice >= 9.0d ? ((int) (cachePrice / 3.0d)) * 3.0d : cachePrice >= 5.0d ? (int) cachePrice : ((int) (cachePrice / 0.5d)) * 0.5d;
                // Reports the larger of the adapter price and the cached ecpm. On a tie the cached
                // ecpm is reported.
                if (cachePrice > ecpm) {
                    adapter.onPriceReceived(cachePrice);
                } else {
                    adapter.onPriceReceived(ecpm);
                }
            } else if (ecpm > 1.0E-9d) {
                adapter.onPriceReceived(ecpm);
            }
            // The network code is derived from the stored source id, which is empty when any
            // lookup above returned null.
            adapter.onAdFailed(AdUtils.toNetworkCode(adapter.adSourceId));
            adapter.notifyClosed();
        }

        @Override
        public void onAdFailedToLoad(@NotNull LoadAdError error) {
            // Uses the same 1e-9 threshold as onAdLoaded, so only a price that was stored in
            // PriceCache is taken back out.
            if (adapter.price > 1.0E-9d) {
                PriceCache.decrease(adUnitId, adapter.price);
            }
            adapter.onLoadError(error.getCode(), error.getMessage());
        }
    }
}
