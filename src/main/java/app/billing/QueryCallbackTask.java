package app.billing;

import app.billing2.ProductDetailsInfo;

import com.obmeren.googlepay.model.QueryProductTask;

import java.util.List;

/**
 * Runs onSuccess only when the product query succeeds. Failures are dropped without any callback.
 */
public final class QueryCallbackTask extends QueryProductTask {
    public final Runnable onSuccess;

    public QueryCallbackTask(String type, List products, Runnable onSuccess) {
        super(type, products);
        this.onSuccess = onSuccess;
    }

    @Override
    public void onResult(boolean success, List<ProductDetailsInfo> list) {
        if (success) {
            onSuccess.run();
        }
    }
}
