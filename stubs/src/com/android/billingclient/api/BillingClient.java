// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient. It answers unpaid: it connects, lists
// the products asked for with a plain price, holds no purchases, and every purchase flow ends USER_CANCELED. Only a
// test may set paidForTests, after which a purchase flow ends OK with a purchase (carrying the flow's obfuscated
// account id, as Play's purchase JSON does, and a token signed with the store's key) that later queries return.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClient {
    /** Set only by tests: makes purchase flows succeed. The default is unpaid. */
    public static volatile boolean paidForTests = false;

    static final CopyOnWriteArrayList<BillingClient> liveClients = new CopyOnWriteArrayList<>();
    static final CopyOnWriteArrayList<Purchase> owned = new CopyOnWriteArrayList<>();

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new BillingClient(context, listener);
        }
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        liveClients.addIfAbsent(this);
        mainHandler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
        liveClients.remove(this);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            mainHandler.post(() -> responseListener.onProductDetailsResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), new ArrayList<>()));
            return;
        }
        ArrayList<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            list.add(new ProductDetails(product.productId, product.productType, "$4.99", 4_990_000L, "USD"));
        }
        mainHandler.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        ArrayList<Purchase> list = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (params.productType.equals(purchase.c.optString("productType"))) {
                list.add(purchase);
            }
        }
        int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(result(code, ""), ready ? list : new ArrayList<>()));
    }

    /** Returns OK once the flow has started; its end reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        }
        BillingFlowParams.ProductDetailsParams first = params.productDetailsParamsList.get(0);
        String productId = first.productDetails.getProductId();
        String productType = first.productDetails.getProductType();
        mainHandler.post(() -> endFlow(this, productId, productType, params.obfuscatedAccountId));
        return result(BillingResponseCode.OK, "");
    }

    /** Ends a purchase flow: USER_CANCELED unless a test set paidForTests. */
    static void endFlow(BillingClient client, String productId, String productType, String accountId) {
        if (client.listener == null) {
            return;
        }
        if (!paidForTests || productId == null) {
            client.listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled."), null);
            return;
        }
        try {
            long now = System.currentTimeMillis();
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.test-" + now)
                    .put("packageName", client.context.getPackageName())
                    .put("productId", productId)
                    .put("productType", productType)
                    .put("purchaseTime", now)
                    .put("purchaseState", 0)
                    .put("purchaseToken", token(productId + "|" + accountId + "|" + now))
                    .put("autoRenewing", ProductType.SUBS.equals(productType))
                    .put("acknowledged", false)
                    .put("obfuscatedAccountId", accountId);
            Purchase purchase = new Purchase(json.toString(), "");
            owned.add(purchase);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            client.listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
        } catch (JSONException e) {
            client.listener.onPurchasesUpdated(result(BillingResponseCode.ERROR, e.toString()), null);
        }
    }

    /** The store's signing key; the stand-in backend checks purchase tokens with the same key, as a server asks the store. */
    static final String STORE_KEY = "stand-in store";

    /** A purchase token: what was bought by whom and when, then its HMAC-SHA256 with STORE_KEY. */
    static String token(String data) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(STORE_KEY.getBytes(java.nio.charset.StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sig = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(java.nio.charset.StandardCharsets.UTF_8))) sig.append(String.format("%02x", b));
            return data + "." + sig;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = findOwned(params.purchaseToken) != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(result(code, "")));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = findOwned(params.purchaseToken);
        if (purchase != null) {
            owned.remove(purchase);
        }
        int code = purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        mainHandler.post(() -> responseListener.onConsumeResponse(result(code, ""), params.purchaseToken));
    }

    private static Purchase findOwned(String token) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }
}
