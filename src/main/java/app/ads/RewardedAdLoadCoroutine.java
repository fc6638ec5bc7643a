/*
 * Coroutine body that starts a Google Mobile Ads rewarded-ad load for a RewardedAdAdapter. invoke
 * builds a fresh copy through create and runs invokeSuspend once, which never suspends, so the
 * coroutine completes in one step. The request carries a network extras bundle that holds the
 * adapter's ecpmText when that text is non-empty. Results arrive at RewardedLoadCallback, which
 * stores the ad and reports price and completion back to the same adapter.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RewardedAdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String adUnitId;
    public final Context context;
    public final RewardedAdAdapter session;

    public RewardedAdLoadCoroutine(String str, RewardedAdAdapter rewardedAdAdapter, Context context, Continuation continuation) {
        super(2, continuation);
        this.adUnitId = str;
        this.session = rewardedAdAdapter;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RewardedAdLoadCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RewardedAdLoadCoroutine(this.adUnitId, this.session, this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        RewardedAdAdapter rewardedAdAdapter = this.session;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Any exception raised while building or starting the request is reported to the adapter
        // as load error -10007 instead of escaping the coroutine.
        try {
            Bundle bundle = new Bundle();
            if (rewardedAdAdapter.ecpmText.length() > 0) {
                bundle.putString("rusd", rewardedAdAdapter.ecpmText);
            }
            // The callback receives the same unit id so that it can look up cached eCPM and update
            // the price cache for this unit.
            RewardedAd.load(this.context, this.adUnitId, new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build(), new RewardedLoadCallback(rewardedAdAdapter, this.adUnitId));
        } catch (Throwable unused) {
            rewardedAdAdapter.onLoadError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
