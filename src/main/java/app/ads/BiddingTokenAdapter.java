/*
 * An adapter whose notice builders all return empty strings and whose bidding token is null.
 * initialize launches a PagInitTask for the given bridge on the IO dispatcher in the global scope
 * and returns without waiting for it.
 */
package app.ads;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import org.jetbrains.annotations.NotNull;

/**
 * Bidding token adapter util
 */
public final class BiddingTokenAdapter extends AdAdapter {
	
    public int retryCount;

	@Override
	@NotNull
	public final String buildCloseNotice(String adFormat, double price) {
		return "";
	}
	
	@Override
	@NotNull
	public final String buildWinNotice(String adFormat, double price) {
		return "";
	}

	@Override
	@NotNull
	public final String buildLossNotice(String adFormat, double price, BidLossReason reason) {
		return "";
	}
	
	@Override
	public final String getBiddingToken() {
		return null;
	}

	@Override public final void initialize(ListenerBridge task) {
		// GlobalScope ties the launch to no caller's lifecycle, so the task is not cancelled along
		// with any caller.
		BuildersKt.launch(
				kotlinx.coroutines.GlobalScope.INSTANCE,
				kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT,
				new PagInitTask(task, this, null));
	}

}
