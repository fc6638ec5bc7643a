/*
 * Purchase record that Gson serialises for ApiClient. receiptId has no SerializedName, so it goes
 * on the wire under its own field name. Equality depends on the purchase token alone.
 */
package app.billing;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Order record sent to the server. Field names on the wire come from SerializedName.
 */
public final class PayOrder {
    @SerializedName("jstf")
    public String packageName;
    @SerializedName("cn6h")
    public String orderId;
    @SerializedName("n46f")
    public String productId;
    @SerializedName("ex1v")
    public String developerPayload;
    @SerializedName("bw1a")
    public String purchaseToken;
    @SerializedName("m75r")
    public int purchaseState;
    @SerializedName("k9ct")
    public String createdAt;
    public String receiptId;

    public PayOrder(String orderId, String productId, String purchaseToken, String packageName, String developerPayload, int purchaseState, String receiptId, long createdAt) {
        this.packageName = packageName;
        this.orderId = orderId;
        this.productId = productId;
        this.developerPayload = developerPayload;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        // createdAt arrives as a long and is stored as its decimal text, e.g. 42 becomes "42".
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
            // A null token on the other order makes the two unequal, even when this token is null
            // too.
            return tk != null && tk.equals(this.purchaseToken);
        }
        return false;
    }
}
