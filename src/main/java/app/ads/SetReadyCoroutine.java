/*
 * Coroutine body that sets the ready flag of a BidAdWorker's readyer to true. It runs either as a
 * launched coroutine through invoke, or directly through run after the one-argument constructor,
 * which leaves the completion null.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Marks the bid worker as ready.
 */
public final class SetReadyCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
	
	public final BidAdWorker owner;
	
	public SetReadyCoroutine(BidAdWorker owner, kotlin.coroutines.Continuation completion) {
		super(2, completion);		
		this.owner = owner;
	}

	@NotNull
	@Override
	public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
		return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new SetReadyCoroutine(this.owner, continuation);
	}

	@Override
	public final Object invoke(Object obj1, Object obj2) {
		// Builds a fresh copy and runs its body once; the body has no suspension point.
		return ((SetReadyCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope)obj1, (kotlin.coroutines.Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object result) {
		
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		
		kotlin.ResultKt.throwOnFailure(result);
		
		BidAdWorker bid_worker = this.owner;		
		// Only ever sets the flag to true; nothing here clears it.
		bid_worker.readyer.setReady(true);
		
		return Unit.INSTANCE;
	}

	/** Run at once by BidResultListener, on the dispatcher it launched on. */
	public SetReadyCoroutine(BidAdWorker owner) {
		this(owner, null);
	}

	public final void run() {
		// Calls the body directly with Unit, skipping create and invoke, so it runs on the
		// caller's thread.
		invokeSuspend(Unit.INSTANCE);
	}
}
