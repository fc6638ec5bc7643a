/*
 * Deferred action that, once a billing connection exists, passes itself, with its product type and
 * listener, to the connection's purchase query.
 */
package app.billing;

import androidx.annotation.NonNull;

public final class RestoreTask implements PayAction {
    @NonNull public final billingapi.ConsentInfoCallback listener;
    @NonNull public final String productType;

    public RestoreTask(@NonNull String type, @NonNull billingapi.ConsentInfoCallback listener, String consumerId) {
        this.productType = type;
        this.listener = listener;
    }

    @Override
    public void run(BillingManager.BillingConnection conn) {
        conn.queryPurchases(this);
    }
}
