/*
 * Receives the server's answer for one order of a restore batch. A verified order is added to the
 * shared result list, and a failed one posts onFailure to the listener. The answer that brings the
 * shared counter to zero posts onRestored with the list gathered so far. results is a Vector, so
 * adds from simultaneous answers are synchronised.
 */
package app.billing;

import android.os.Handler;

import androidx.core.util.Consumer;

import com.obmeren.googlepay.model.AckGoogleParams;
import com.obmeren.googlepay.model.RestoreParam;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;



public final class RestoreAckConsumer implements Consumer {
    public final BillingManager manager;
    public final AtomicInteger pendingCount;
    public final PayOrder order;
    public final List results;
    public final paylistener.RestoreListener callback;

    public RestoreAckConsumer(BillingManager manager, AtomicInteger pendingCount, PayOrder order, Vector results, paylistener.RestoreListener callback) {
        this.manager = manager;
        this.pendingCount = pendingCount;
        this.order = order;
        this.results = results;
        this.callback = callback;
    }

    @Override
    public final void accept(Object result) {
        PayResult payResult = (PayResult) result;
        BillingManager manager = this.manager;
        
        // Decrementing before the answer is examined lets failed answers also move the batch
        // towards completion.
        int remaining = pendingCount.decrementAndGet();
        Handler handler = manager.handler;
        List resultList = this.results;
        paylistener.RestoreListener listener = this.callback;
        
        // A null answer counts as failure just like a non-zero code.
        boolean success = payResult != null && payResult.resultCode == 0;
        if (success) {
            PayOrder order = this.order;
            AckGoogleParams ackParams = new AckGoogleParams(order.receiptId, order.purchaseToken, order.productId);
            resultList.add(new RestoreParam(ackParams));
        } else {
            Runnable errorRunnable = listener::onFailure;
            handler.post(errorRunnable);
        }
        
        // onRestored is posted even when every check failed; the list is then empty and onFailure
        // has already been posted once for each order.
        if (remaining <= 0) {
            Runnable successRunnable = () -> listener.onRestored(resultList);
            handler.post(successRunnable);
        }
    }
}
