package com.obmeren.googlepay.model;

import java.util.List;

import payment.RestoreStrategy;

/** What to buy or restore: the product type ("subs" or "inapp"), the product id and the restore mode. */
public final class PayParams {
    private final String productType;
    private String productId;
    private int restoreMode;

    public PayParams(String productType) {
        this.productType = productType;
    }

    public PayParams productId(String productId) {
        this.productId = productId;
        return this;
    }

    public PayParams restoreMode(int restoreMode) {
        this.restoreMode = restoreMode;
        return this;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductId() {
        return productId;
    }

    public int getRestoreMode() {
        return restoreMode;
    }

    /** The products a restore (mode 1) looks for first; none set means any restored product. */
    private List<String> restoreProducts;
    /** How a restore picks among the restored products; none set means the manager's default. */
    private RestoreStrategy restoreStrategy;

    public PayParams restoreProducts(List<String> restoreProducts) {
        this.restoreProducts = restoreProducts;
        return this;
    }

    public PayParams restoreStrategy(RestoreStrategy restoreStrategy) {
        this.restoreStrategy = restoreStrategy;
        return this;
    }

    public List<String> getRestoreProducts() {
        return restoreProducts;
    }

    public RestoreStrategy getRestoreStrategy() {
        return restoreStrategy;
    }
}
