package app.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Loads an AdMob app-open ad and passes the owner's bid price text as a network extra.
 */
public final class AppOpenLoadTask extends af.j_2 implements Function2 {
    public final AppOpenAdAdapter2 owner;
    public final String adUnitId;
    public final Context context;

    public AppOpenLoadTask(AppOpenAdAdapter2 appOpenAdAdapter2, String adUnitId, Context context, ye.c_2 continuation) {
        super(2, continuation);
        this.owner = appOpenAdAdapter2;
        this.adUnitId = adUnitId;
        this.context = context;
    }

    @Override
    @NotNull
    public final ye.c_2<Unit> create(Object value, @NotNull ye.c_2<?> continuation) {
        String str = this.adUnitId;
        Context context = this.context;
        AppOpenAdAdapter2 appOpenAdAdapter2 = this.owner;
        return (ye.c_2<Unit>) (ye.c_2) new AppOpenLoadTask(appOpenAdAdapter2, str, context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AppOpenLoadTask) (Object) create((ai.h0_2) scope, (ye.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ze.a_2 coroutineSingletons = ze.a_2.COROUTINE_SUSPENDED;
        ue.q_2.b(result);
        try {
            String str = this.owner.bidPriceText;
            Bundle bundle = new Bundle();
            // When the price text is empty, the request carries an empty extras bundle.
            if (str.length() > 0) {
                bundle.putString("rusd", str);
            }
            AdRequest build = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
            AppOpenAd.load(this.context, this.adUnitId, build, new AppOpenLoadCallback(this.owner, this.adUnitId));
        } catch (Throwable th) {
            this.owner.onLoadError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
