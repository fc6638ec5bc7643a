/*
 * Deferred action that, once a billing connection exists, asks it to query in-app purchases and
 * report them to the listener given here.
 */
package app.billing;

import androidx.annotation.NonNull;

public final class ListenerTaskRunner implements PayAction {
    @NonNull public final billingapi.ConsentInfoCallback listener;

    public ListenerTaskRunner(@NonNull PurchaseResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run(BillingManager.BillingConnection conn) {
        conn.queryInAppPurchases(this);
    }
}
