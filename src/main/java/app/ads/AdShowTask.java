/*
 * Coroutine body that calls onAdLoad on the adSource listener of a BaseAdLoader2. invoke copies
 * the task onto the new continuation and runs invokeSuspend once with Unit, so the body finishes
 * without suspending.
 */
package app.ads;

import app.ads2.AdListener2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class AdShowTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseAdLoader2 owner;

    public AdShowTask(BaseAdLoader2 baseAdLoader2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = baseAdLoader2;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        BaseAdLoader2 baseAdLoader2 = this.owner;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AdShowTask(baseAdLoader2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdShowTask) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // adSource is read when the body runs, so the listener in place at that moment is the one
        // called; with none set the call is skipped.
        AdListener2 adListener2 = this.owner.adSource;
        if (adListener2 != null) {
            adListener2.onAdLoad();
        }
        return Unit.INSTANCE;
    }
}
