/*
 * Handles the server's answer to one purchase check. When an answer arrives, it removes the
 * purchase's cached entry from the default shared preferences. It then posts a ListenerNotifier on
 * the manager's handler saying whether the check succeeded. The order, the Play purchase and the
 * key prefix are fixed at construction and read only in accept.
 */
package app.billing;

import android.content.SharedPreferences;
import android.os.Handler;

import androidx.core.util.Consumer;

import com.android.billingclient.api.Purchase;
import com.obmeren.googlepay.model.AckGoogleParams;

public final class AckCallback implements Consumer {
    public final BillingManager manager;
    public final PayOrder order;
    public final Purchase purchase;
    public final String keyPrefix;
    public final int requestCode;

    public AckCallback(BillingManager manager, PayOrder order, Purchase purchase, String keyPrefix, int requestCode) {
        this.manager = manager;
        this.order = order;
        this.purchase = purchase;
        this.keyPrefix = keyPrefix;
        this.requestCode = requestCode;
    }

    @Override
    public final void accept(Object result) {
        int code = requestCode;
        PayResult payResult = (PayResult) result;
        BillingManager manager = this.manager;
        // A null result, which postWithRetry passes when the order was null, ends here without
        // clearing the cache or notifying anyone.
        if (payResult == null) return;
        
        PayOrder order = this.order;
        AckGoogleParams ackParams = new AckGoogleParams(order.receiptId, order.purchaseToken, order.productId);
        
        Purchase purchase = this.purchase;
        // Only the first SKU forms the cache key, so a purchase of several products is keyed by
        // its first one.
        String prodId = (String) purchase.getSkus().get(0);
        String cacheKey = BillingManager.purchaseKey(keyPrefix, prodId);
        
        PrefsCache cacheInstance = PrefsCache.instance;
        // initPrefs must run first because prefs and editor start out null, and holding the shared
        // instance's lock keeps this remove and commit together.
        synchronized (cacheInstance) {
            cacheInstance.initPrefs();
            SharedPreferences.Editor editor = cacheInstance.editor;
            editor.remove(cacheKey);
            editor.commit();
        }
        
        // Only resultCode 0 counts as success; any other code, including the -123 retryCall sends
        // after retries run out, is reported as failure, and requestCode travels on as
        // restoreMode.
        ListenerNotifier notifier = new ListenerNotifier(manager, order, code, payResult.resultCode == 0, ackParams);
        Handler handler = manager.handler;
        handler.post(notifier);
    }
}
