package com.obmeren.googlepay.model;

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
}
