/*
 * Runs a coroutine body for the splash screen that picks the next step from navigateToMain. If it
 * is true, the body shows the splash ad with a SplashNextAction built from the activity and 0;
 * otherwise it calls obtainDeepLinkIfNeed. create copies the three captured fields into a new
 * instance bound to the given continuation, and invoke builds that instance and runs invokeSuspend
 * directly. The body never suspends and always returns Unit.
 */
package com.obmeren.ms.ui.splash;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import splash.SplashNextAction;

@DebugMetadata(c = "com.obmeren.ms.ui.splash.SplashBaseActivity$action$next$1$1$1$1", f = "SplashBaseActivity.kt", l = {}, m = "invokeSuspend")
public final class SplashActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean navigateToMain;
    public final SplashBaseActivity splashActivity;
    public final boolean checkPermission;

    public SplashActionContinuation(boolean navigateToMain, SplashBaseActivity splashActivity, boolean checkPermission, Continuation<? super SplashActionContinuation> continuation) {
        // Arity 2 matches the Function2 shape of scope plus continuation.
        super(2, (Continuation) continuation);
        this.navigateToMain = navigateToMain;
        this.splashActivity = splashActivity;
        this.checkPermission = checkPermission;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        SplashActionContinuation splashActionContinuation = new SplashActionContinuation(this.navigateToMain, this.splashActivity, this.checkPermission, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) splashActionContinuation;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The freshly created instance runs the body, not this one, so each invocation works on
        // its own continuation.
        return ((SplashActionContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before either branch runs.
        ResultKt.throwOnFailure(obj);
        if (this.navigateToMain) {
            SplashBaseActivity splashBaseActivity = this.splashActivity;
            SplashBaseActivity.showSplashAd(splashBaseActivity, new SplashNextAction(splashBaseActivity, 0));
        } else {
            SplashBaseActivity.obtainDeepLinkIfNeed(this.splashActivity);
        }
        return Unit.INSTANCE;
    }
}
