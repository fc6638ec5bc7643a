/*
 * Runs on the manager's handler to give each registered purchase listener the outcome of an
 * acknowledgement, passing the success flag and the order's receipt, token and product.
 */
package app.billing;

import com.obmeren.googlepay.model.AckGoogleParams;
import com.obmeren.googlepay.model.PayParams;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerNotifier implements Runnable {

    public final boolean success;
    public final BillingManager manager;
    public final PayOrder order;
    public final int restoreMode;
    public final AckGoogleParams ackParams;

    public ListenerNotifier(BillingManager manager, PayOrder order, int restoreMode, boolean success, AckGoogleParams ackParams) {
        this.manager = manager;
        this.order = order;
        this.restoreMode = restoreMode;
        this.success = success;
        this.ackParams = ackParams;
    }

    @Override
    public void run() {
        BillingManager mgr = this.manager;
        PayOrder o = this.order;
        String orderId = o.receiptId;
        String productId = o.productId;
        PayParams params = (new PayParams(orderId).productId(productId)).restoreMode(restoreMode);
        
        // Each listener in the manager's list receives the same flag and parameters, in list
        // order.
        for (paylistener.PurchaseListener listener : mgr.listeners) {
            listener.onAcknowledged(success, ackParams);
        }
    }
}
