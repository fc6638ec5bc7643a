/*
 * Coroutine body that calls reload on a RewardedAdapter once and completes with Unit.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class ReloadBannerSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RewardedAdapter owner;

    public ReloadBannerSuspend(RewardedAdapter rewardedAdapter, Continuation continuation) {
        // Arity 2 matches the (CoroutineScope, Continuation) signature.
        super(2, continuation);
        this.owner = rewardedAdapter;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // Each start builds a new instance bound to the same adapter.
        return (Continuation<Unit>) (Continuation) new ReloadBannerSuspend(this.owner, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Creates the instance and runs its body at once.
        return ((ReloadBannerSuspend) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // A failed result is rethrown, so reload is not called.
        ResultKt.throwOnFailure(obj);
        // Runs on whatever dispatcher launched this coroutine.
        this.owner.reload();
        return Unit.INSTANCE;
    }
}
