/*
 * Coroutine body that starts an app open ad load for one unit id. It puts the adapter's
 * bidPriceText into an AdMob network extras bundle when that text is non-empty, builds the
 * AdRequest and calls AppOpenAd.load. The load result goes to an AppOpenLoadCallback bound to the
 * same adapter and unit. Any throwable raised while building or starting the request becomes
 * onLoadError with code -10007.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class AppOpenLoadTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AppOpenAdAdapter2 owner;
    public final String adUnitId;
    public final Context context;

    public AppOpenLoadTask(AppOpenAdAdapter2 appOpenAdAdapter2, String adUnitId, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = appOpenAdAdapter2;
        this.adUnitId = adUnitId;
        this.context = context;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        String str = this.adUnitId;
        Context context = this.context;
        AppOpenAdAdapter2 appOpenAdAdapter2 = this.owner;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AppOpenLoadTask(appOpenAdAdapter2, str, context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AppOpenLoadTask) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            String str = this.owner.bidPriceText;
            Bundle bundle = new Bundle();
            // An empty string adds no extra, so the request goes out with an empty bundle.
            if (str.length() > 0) {
                bundle.putString("rusd", str);
            }
            AdRequest build = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
            // The callback is built with the same owner and unit id, so the load result lands on
            // the adapter that started it.
            AppOpenAd.load(this.context, this.adUnitId, build, new AppOpenLoadCallback(this.owner, this.adUnitId));
        } catch (Throwable th) {
            // Only errors thrown while the request is being built or started are caught here;
            // failures reported later arrive through the callback's onAdFailedToLoad.
            this.owner.onLoadError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
