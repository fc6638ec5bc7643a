/*
 * Product query task that runs onSuccess when the query reports success and does nothing on
 * failure, without reading the returned ProductDetails list.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;

import com.obmeren.googlepay.model.QueryProductTask;

import java.util.List;

public final class QueryCallbackTask extends QueryProductTask {
    public final Runnable onSuccess;

    public QueryCallbackTask(String type, List products, Runnable onSuccess) {
        super(type, products);
        this.onSuccess = onSuccess;
    }

    @Override
    public void onResult(boolean success, List<ProductDetails> list) {
        if (success) {
            onSuccess.run();
        }
    }
}
