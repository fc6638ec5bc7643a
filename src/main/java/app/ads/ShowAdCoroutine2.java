/*
 * Coroutine body that shows a splash waterfall ad. It prepares the loader, arms a timeout timer,
 * then asks the loader base to show on the activity, reporting show error -20012 if that call
 * returns false. It runs to completion without suspending. create copies the captured loader, base
 * and activity into a new instance for the continuation.
 */
package app.ads;

import android.app.Activity;

import java.util.Timer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ShowAdCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashWaterfallLoader ad;
    public final AdLoaderBase factory;
    public final Activity activity;

    public ShowAdCoroutine2(SplashWaterfallLoader splashWaterfallLoader, AdLoaderBase adLoaderBase, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.ad = splashWaterfallLoader;
        this.factory = adLoaderBase;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object $this$create, Object obj) {
        return ((ShowAdCoroutine2) (Object) create(($this$create), ((Continuation) (obj)))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(object);
        AdLoader2 ad = this.ad;

        ad.prepare();

        // The timer is stored on the loader and armed before canShow, so the timeout counts from
        // the show attempt. TimeoutTask receives the loader and the value 2.
        ad.timer = new Timer();
        ad.timer.schedule(new TimeoutTask(ad, 2), ad.timeoutMs);

        boolean canShow = this.factory.canShow(this.activity);

        if (!canShow) {
            ad.showError(-20012, "ERROR_AD_SHOW_CALL");
        }

        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object $this$create, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowAdCoroutine2(ad, factory, activity, continuation);
    }
}
