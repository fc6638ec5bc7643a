/*
 * Turns a product id into its cached ProductDetails and forwards whatever the manager's
 * productDetailsCache holds for it to the wrapped callback.
 */
package app.billing;

import androidx.core.util.Consumer;

import com.android.billingclient.api.ProductDetails;

public final class ProductLookupConsumer implements Consumer {
    public final BillingManager manager;
    public final Consumer callback;
    public final String prefix;

    public ProductLookupConsumer(BillingManager manager, Consumer<ProductDetails> callback, String prefix) {
        this.manager = manager;
        this.callback = callback;
        this.prefix = prefix;
    }

    @Override
    public final void accept(Object productId) {
        String productIdStr = (String) productId;
        // The key is built like BillingUtils.productKey, e.g. prefix inapp and id gold give
        // inapp:gold.
        ProductDetails productInfo = (ProductDetails) manager.productDetailsCache.get(BillingUtils.combineKey(prefix, productIdStr));
        callback.accept(productInfo);
    }
}
