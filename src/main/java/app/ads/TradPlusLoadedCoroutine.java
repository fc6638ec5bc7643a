/*
 * Single-step coroutine that calls onLoadFinished on a TradPlusNativeAdapter.
 * TradPlusNativeListener launches it in AdScope with an empty context after reporting price and
 * network code, so the finish notice comes after those reports and runs on whatever dispatcher
 * AdScope supplies. invoke copies it through create and runs invokeSuspend, which never suspends.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TradPlusLoadedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TradPlusNativeAdapter adapter;

    public TradPlusLoadedCoroutine(TradPlusNativeAdapter adapter, Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TradPlusLoadedCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TradPlusLoadedCoroutine(this.adapter, continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.adapter.onLoadFinished();
        return Unit.INSTANCE;
    }
}
