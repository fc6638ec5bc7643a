package com.obmeren.googlepay.model;

/** A purchase confirmed by the order check: its order id, purchase token and product id. */
public final class AckGoogleParams {
    private final String orderId;
    private final String purchaseToken;
    private final String productId;

    public AckGoogleParams(String orderId, String purchaseToken, String productId) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getProductId() {
        return productId;
    }
}
