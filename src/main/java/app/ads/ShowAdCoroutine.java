/*
 * Coroutine body that puts a loaded ad on screen. It asks the adapter to attach its banner into
 * the container with the given layout. When that returns false, it reports show error -20012 to
 * the AdLoadTask.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nativead.NativeAdLayout2;

import org.jetbrains.annotations.NotNull;

public final class ShowAdCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Adapter that holds the loaded ad; the boolean from attachBanner decides whether the show
     * counts as successful.
     */
    public final AdLoaderBase adLoader;

    public final Activity activity;

    public final ViewGroup container;

    public final NativeAdLayout2 adRequest;

    /**
     * Task that receives the show error when attaching fails.
     */
    public final AdLoadTask loader;

    public ShowAdCoroutine(AdLoaderBase adLoader, Activity activity, ViewGroup container, NativeAdLayout2 adRequest, AdLoadTask loader, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.adLoader = adLoader;
        this.activity = activity;
        this.container = container;
        this.adRequest = adRequest;
        this.loader = loader;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation2) {
        // Each start gets a fresh instance that carries the same adapter, activity, container,
        // layout and task.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ShowAdCoroutine(this.adLoader, this.activity, this.container, this.adRequest, this.loader, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowAdCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // A false return is the only failure handled here; an exception thrown by attachBanner
        // leaves the coroutine instead of becoming a show error.
        if (!this.adLoader.attachBanner(this.container, this.adRequest)) {
            this.loader.reportShowError(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
