/*
 * Coroutine body that shows an interstitial for a reloadable session. It marks the session started
 * and arms a one-shot timer that reports a show timeout after the session's timeoutMs. It then
 * asks the loader to show on the given activity and reports -20012 on the session if the show is
 * refused.
 */
package app.ads;

import android.app.Activity;

import java.util.Timer;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ShowInterstitialCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReloadableAdSession adapter;
    public final AdLoaderBase host;
    public final Activity activity;

    public ShowInterstitialCoroutine(ReloadableAdSession session, AdLoaderBase loader, Activity activity,
            Continuation continuation) {
        super(2, continuation);
        this.adapter = session;
        this.host = loader;
        this.activity = activity;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ShowInterstitialCoroutine(this.adapter, this.host, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowInterstitialCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        AdLoader2 session = adapter;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The timer is armed before the show call, so it is already running whatever canShow
        // returns.
        session.start();
        // A new Timer replaces the session's field. Type 2 takes TimeoutTask's default branch,
        // which calls onError with -20013 on this session once timeoutMs elapses.
        session.timer = new Timer();
        Timer timer = session.timer;
        if (timer != null) {
            timer.schedule(new TimeoutTask(session, 2), session.timeoutMs);
        }
        // A false result reports -20012 on the session; nothing here cancels the timer scheduled
        // above.
        if (!host.canShow(activity)) {
            session.onError(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
