/*
 * Handles the purchase list returned when a single order is restored. Each purchase in state 1
 * whose first SKU equals the requested product goes to handlePurchase with the requested order id
 * and the acknowledge flag. If the query failed, returned nothing or matched nothing,
 * notifyFailure reports -1001 with restore mode 1.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.obmeren.googlepay.model.PayParams;

import java.util.Iterator;
import java.util.List;

public final class RestoreQueryCallback implements billingapi.ConsentInfoCallback {
    public final BillingManager manager;
    public final String orderId;
    public final String productId;
    public final boolean acknowledge;

    public RestoreQueryCallback(BillingManager manager, String orderId, String productId, boolean acknowledge) {
        this.manager = manager;
        this.orderId = orderId;
        this.productId = productId;
        this.acknowledge = acknowledge;
    }

    @Override
    public final void onPurchasesResult(int result, String value, List list) {
        BillingManager manager = this.manager;
        
        boolean isSuccess = result == 0 && !list.isEmpty();
        String productIdParam = this.productId;
        String orderIdParam = this.orderId;
        
        if (isSuccess) {
            Iterator iter = list.iterator();
            boolean foundValid = false;
            while (iter.hasNext()) {
                Purchase purchase = (Purchase) iter.next();
                // State 1 is PURCHASED in the Play Billing library, so pending purchases are not
                // restored.
                if (purchase != null && purchase.getPurchaseState() == 1 && 
                    !TextUtils.isEmpty(productIdParam) && 
                    productIdParam.equals(purchase.getSkus().get(0))) {
                    // Every matching purchase reaches handlePurchase; the loop does not stop at
                    // the first.
                    manager.handlePurchase(purchase, orderIdParam, false, this.acknowledge);
                    foundValid = true;
                }
            }
            if (foundValid) return;
        }
        
        // An empty requested product id can never match, so such a restore always ends here.
        PayParams params = new PayParams(orderIdParam).productId(productIdParam).restoreMode(1);
        manager.notifyFailure(params, -1001, 0, "Restore Purchase Fail");
    }
}
