/*
 * Coroutine body that delivers a load failure. It builds an AdError2 from the stored code and
 * message and passes it, with the loader's adInfo, to the loader's AdCallback.onAdLoaded. Nothing
 * happens when the loader has no callback.
 */
package app.ads;

import app.ads.AdError2;
import app.ads2.AdCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine to report errors
 */
public final class ReportErrorCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
	public final AdLoader2 owner;
	public final int error;
	public final String message;

	/**
	 * Captures the loader, code and message so that every copy made by create reports the same
	 * values.
	 */
	public ReportErrorCoroutine(AdLoader2 task, int error, String message, kotlin.coroutines.Continuation completion) {
		super(2, completion);
		this.owner = task;
		this.error = error;
		this.message = message;
	}

	@NotNull
	@Override
	public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> completion) {
		return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ReportErrorCoroutine(this.owner, this.error, this.message, completion);
	}

	@Override
	public final Object invoke(Object obj1, Object obj2) {
		// Runs the body on a fresh copy; the body never suspends, so the call returns Unit.
		return ((ReportErrorCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope)obj1, (kotlin.coroutines.Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object result) {
		
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		
		kotlin.ResultKt.throwOnFailure(result);
		
		AdLoader2 task = this.owner;		
		// Read when the body runs, not when the coroutine was built, so a callback cleared in
		// between means no report.
		AdCallback callback = task.callback;
		if (callback != null) {
			int code = this.error;			
			String msg = this.message;			
			AdError2 error = new AdError2(code, msg);
			
			// The failure goes through onAdLoaded, with the error as the second argument.
			callback.onAdLoaded(task.adInfo, error);
		}
		return Unit.INSTANCE;
		
	}
}
