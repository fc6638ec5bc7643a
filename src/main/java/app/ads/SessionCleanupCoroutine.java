/*
 * Single-step coroutine that AdEventAdapter.onAdClosed launches on the IO dispatcher. invoke
 * copies it through create and runs invokeSuspend, which never suspends.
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

/**
 * Releases the session's loader after the ad was closed.
 */
public final class SessionCleanupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReloadableAdSession session;

    public SessionCleanupCoroutine(ReloadableAdSession reloadableAdSession, Continuation continuation) {
        super(2, continuation);
        this.session = reloadableAdSession;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SessionCleanupCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SessionCleanupCoroutine(this.session, continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ReloadableAdSession session = this.session;
        AdLoaderBase adLoaderBase = session.adLoader;
        // release is called only when a loader exists, but both fields are nulled either way.
        // Afterwards the session holds neither the loader nor the pending request, and a later
        // cleanup finds nothing to release.
        if (adLoaderBase != null) {
            adLoaderBase.release();
        }
        session.adLoader = null;
        session.pendingRequest = null;
        return Unit.INSTANCE;
    }
}
