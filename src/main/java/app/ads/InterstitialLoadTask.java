/*
 * Coroutine body that calls notifyClosed on a TradPlusInterstitialAdapter when it runs.
 * InterstitialAdapterListener launches it on GlobalScope at the end of a successful load. create
 * copies the adapter reference onto each new continuation, and invokeSuspend finishes in one step
 * without suspending.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class InterstitialLoadTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final TradPlusInterstitialAdapter callback;

    public InterstitialLoadTask(TradPlusInterstitialAdapter tradPlusInterstitialAdapter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = tradPlusInterstitialAdapter;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new InterstitialLoadTask(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InterstitialLoadTask) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Reached only if throwOnFailure did not throw, that is, when the coroutine was not
        // resumed with a failure.
        this.callback.notifyClosed();
        return Unit.INSTANCE;
    }
}
