/*
 * Coroutine body that tells the loader's AdCallback a reward was earned, provided a callback is
 * set when the body runs.
 */
package app.ads;

import app.ads2.AdCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class RewardCallbackCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AdLoader2 owner;
    public final int amount;

    public RewardCallbackCoroutine(AdLoader2 owner, int amount, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.amount = amount;
    }

    @NotNull
    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> completion) {
        // Each start gets a fresh instance that carries the same loader and amount.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new RewardCallbackCoroutine(owner, amount, completion);
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        // Builds a fresh copy and runs its body once; the body has no suspension point, so Unit
        // comes back directly.
        return ((RewardCallbackCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope)obj1, (kotlin.coroutines.Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        
        // A failed resume result is rethrown before the callback is touched.
        kotlin.ResultKt.throwOnFailure(result);
        // Read at run time, so a callback removed between launch and run means no reward notice.
        AdCallback cb = owner.callback;
        if (cb != null) {
        	cb.onAdReward();
        }
        return Unit.INSTANCE;
    }
}
