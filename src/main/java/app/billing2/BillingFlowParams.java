/*
 * Holds purchase-flow parameters as public mutable fields, with nested holders for a product plus
 * optional offer token and for a subscription update. Only the subscription builder validates
 * input: build() rejects having both an old purchase token and an original external transaction
 * id. It rejects having neither unless hasOldSkuInfo is set, then copies the remaining values
 * unchanged.
 */
package app.billing2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    public List skuList;
    public ArrayList skuDetailsList;
    public String obfuscatedAccountId;
    public String obfuscatedProfileId;
    public boolean isOfferPersonalized;
    public boolean isVrPurchaseFlow;
    public SubscriptionUpdateParams subscriptionUpdateParams;

    public static final class ProductParams {
        public final ProductDetails productDetails;
        @Nullable
        public final String offerToken;

        /**
         * Copies both builder fields once, so later edits to the builder do not affect this
         * instance; offerToken may stay null.
         */
        public ProductParams(ProductParamsBuilder builder) {
            this.productDetails = builder.productDetails;
            this.offerToken = builder.offerToken;
        }

        public static final class ProductParamsBuilder {
            public ProductDetails productDetails;
            @Nullable
            public String offerToken;
        }
    }

    public static final class SubscriptionUpdateParams {
        public String oldSkuPurchaseToken;
        public String originalExternalTransactionId;

        /**
         * Both modes default to 0, and the builder copies them verbatim without any range check.
         */
        public int prorationMode = 0;
        public int replacementMode = 0;

        public static final class SubscriptionUpdateParamsBuilder {
            public int prorationMode = 0;
            public boolean hasOldSkuInfo;
            public String oldSkuPurchaseToken;
            public String originalExternalTransactionId;
            public int replacementMode = 0;

            @NonNull
            public final SubscriptionUpdateParams build() {
                boolean containsOldSkuParams = !TextUtils.isEmpty(oldSkuPurchaseToken) || !TextUtils.isEmpty(null);
                boolean containsOriginalExternalTransactionId = !TextUtils.isEmpty(originalExternalTransactionId);
                // Example: token "t" with external id "e" throws here, while token alone or id
                // alone passes.
                if (containsOldSkuParams && containsOriginalExternalTransactionId) {
                    throw new IllegalArgumentException(
                            "Please provide Old SKU purchase information(token/id) or original external"
                                    + " transaction id, not both.");
                } else if (!hasOldSkuInfo && !containsOldSkuParams && !containsOriginalExternalTransactionId) {
                    // Reached only when the token, the external id and hasOldSkuInfo are all
                    // absent; with hasOldSkuInfo true and both empty, build succeeds with empty
                    // fields.
                    throw new IllegalArgumentException(
                            "Old SKU purchase information(token/id) or original external transaction id"
                                    + " must be provided.");
                }
                // hasOldSkuInfo serves only the checks above and is not carried into the result.
                SubscriptionUpdateParams result = new SubscriptionUpdateParams();
                result.oldSkuPurchaseToken = this.oldSkuPurchaseToken;
                result.prorationMode = this.prorationMode;
                result.replacementMode = this.replacementMode;
                result.originalExternalTransactionId = this.originalExternalTransactionId;
                return result;
            }
        }
    }
}
