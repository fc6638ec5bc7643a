/*
 * Coroutine body that initializes Google Mobile Ads with the application context and reports the
 * outcome to an InitListener. It calls onInitSuccess after MobileAds.initialize returns. It calls
 * onInitFailed with a fixed message when no context is found, and with the exception's message
 * when the try block throws.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class InitAdsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

	public final InitListener callback;
	
	public InitAdsCoroutine(InitListener callback, kotlin.coroutines.Continuation completion) {
		super(2, completion);
		this.callback = callback;
	}

	@Override
	@NotNull
	public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> completion) {
		// Each start gets a fresh instance that carries the same listener.
		return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new InitAdsCoroutine(this.callback, completion);
	}

	@Override
	public final Object invoke(Object obj1, Object obj2) {
		// Builds a fresh instance and runs its body once; the body has no suspension point, so the
		// call returns Unit or throws.
		return ((InitAdsCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope)obj1, (kotlin.coroutines.Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object result) {

		InitListener this_ = this.callback;
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
			
		// A failed resume result is rethrown here, before the try, so it never reaches
		// onInitFailed.
		kotlin.ResultKt.throwOnFailure(result);
		try {
			
			Context ctx = com.google.gson.internal.c_2.getApplicationContext();
			// unit stays null only when no context was found, and that selects the failure call
			// below.
			Unit unit = null;
			if (ctx != null) {
				MobileAds.initialize(ctx);
				Unit unit2 = Unit.INSTANCE;
				
				String name_m = AdManager.appName;
				
				this_.onInitSuccess();
				unit = unit2;
			}			
			
			if (unit == null) {
				this_.onInitFailed("init error by context is null");
			}
		} catch (Throwable error) {
			String message = error.getMessage();
			// The message is null for an exception that has none.
			this_.onInitFailed(message);
		}
		return Unit.INSTANCE;
	}

}
