package app.billing;

import androidx.annotation.Nullable;

import json.JsonKey;

/**
 * Order record sent to the server. Field names on the wire come from JsonKey.
 */
public final class PayOrder {
    @JsonKey("jstf")
    public String packageName;
    @JsonKey("cn6h")
    public String orderId;
    @JsonKey("n46f")
    public String productId;
    @JsonKey("ex1v")
    public String developerPayload;
    @JsonKey("bw1a")
    public String purchaseToken;
    @JsonKey("m75r")
    public int purchaseState;
    @JsonKey("k9ct")
    public String createdAt;
    public String receiptId;

    public PayOrder(String orderId, String productId, String purchaseToken, String packageName, String developerPayload, int purchaseState, String receiptId, long createdAt) {
        this.packageName = packageName;
        this.orderId = orderId;
        this.productId = productId;
        this.developerPayload = developerPayload;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        // Stored as text. For example, 1700000000000 becomes "1700000000000".
        this.createdAt = String.valueOf(createdAt);
        this.receiptId = receiptId;
    }

    public PayOrder() {
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj instanceof PayOrder) {
            String tk = ((PayOrder) obj).purchaseToken;
            return tk != null && tk.equals(this.purchaseToken);
        }
        return false;
    }
}
