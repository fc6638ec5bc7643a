/*
 * Coroutine body that reports the outcome of a BaseAdLoader2 load to its ad source. It looks up
 * the last ad loaded for the loader's placement in the registry. If one exists it sends success
 * with that ad's info; otherwise it sends failure with error -10006. Nothing is reported when the
 * loader has no ad source. The body never suspends.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.ads.AdError2;
import app.ads.LoadResult;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import app.ads2.AdListener2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseAdLoader2 owner;

    public LoadResultCoroutine(BaseAdLoader2 loader, Continuation continuation) {
        super(2, continuation);
        this.owner = loader;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadResultCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadResultCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        BaseAdLoader2 loader = owner;
        // Success depends only on whether the registry holds an entry for this placement when the
        // coroutine runs.
        AdLoader2 lastLoadedAd = loader.registry.getLastLoadedAd(loader.placementId);
        if (lastLoadedAd != null) {
            AdListener2 source = loader.adSource;
            if (source != null) {
                // Success carries the ad's info and a null error, while failure below carries null
                // info and an error object, so a listener can branch on either argument.
                source.onLoadResult(LoadResult.OM_SUCCESS, lastLoadedAd.adInfo, null);
            }
        } else {
            AdListener2 source = loader.adSource;
            if (source != null) {
                source.onLoadResult(LoadResult.OM_FAILED, null,
                        new AdError2(-10006, "ERROR_LOAD_WATERFALL_NONE"));
            }
        }
        return Unit.INSTANCE;
    }
}
