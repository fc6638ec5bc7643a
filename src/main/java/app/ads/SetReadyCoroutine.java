package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Marks the bid worker as ready.
 */
public final class SetReadyCoroutine extends af.j_2 implements Function2 {
	
	/**
	 * Sets the worker's ready flag to true. Nothing here ever clears it.
	 */
	public final BidAdWorker owner;
	
	public SetReadyCoroutine(BidAdWorker owner, ye.c_2 completion) {
		super(2, completion);		
		this.owner = owner;
	}

	@NotNull
	@Override
	public final ye.c_2<Unit> create(Object obj, @NotNull ye.c_2<?> continuation) {
		return (ye.c_2<Unit>) (ye.c_2) new SetReadyCoroutine(this.owner, continuation);
	}

	@Override
	public final Object invoke(Object obj1, Object obj2) {
		return ((SetReadyCoroutine) (Object) create((ai.h0_2)obj1, (ye.c_2)obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object result) {
		
		ze.a_2 coroutineSingletons = ze.a_2.COROUTINE_SUSPENDED;
		
		ue.q_2.b(result);
		
		BidAdWorker bid_worker = this.owner;		
		// Always sets the flag to true, even when it is already set.
		bid_worker.readyer.setReady(true);
		
		return Unit.INSTANCE;
	}

}
