package com.obmeren.googlepay.model;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingManager;
import app.billing.PayAction;

/**
 * A product details query of one product type ("subs" or "inapp") for a list of product ids. Run on
 * the billing connection (queued until it is connected); onResult gets whether any details came back
 * and the details themselves.
 */
public abstract class QueryProductTask implements PayAction {
    private final String productType;
    private final List<String> products;

    public QueryProductTask(String productType, List<String> products) {
        this.productType = productType;
        this.products = products != null ? new ArrayList<>(products) : new ArrayList<>();
    }

    public String getProductType() {
        return productType;
    }

    public List<String> getProducts() {
        return products;
    }

    @Override
    public void run(BillingManager.BillingConnection conn) {
        conn.queryProductDetails(this);
    }

    public abstract void onResult(boolean success, List<ProductDetails> details);
}
