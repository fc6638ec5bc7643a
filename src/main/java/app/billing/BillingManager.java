package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.obmeren.googlepay.model.PayParams;
import com.obmeren.googlepay.model.PayTask;
import com.obmeren.googlepay.model.QueryProductTask;
import com.obmeren.googlepay.model.UpOrDownParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import adsdk.AppHelpers;
import paylistener.PurchaseListener;
import payment.RestoreStrategy;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;



/**
 * Coordinates purchases and restores. The restore mode for each product is kept in PrefsCache
 * under purchaseKey, and it decides later how handlePurchase treats a purchase.
 */
public final class BillingManager {
    public String productType;
    public String productId;
    public boolean restoring;
    public volatile BillingClient billingClient;
    private BillingConnection connection;
    public String packageName;
    public final Handler handler = BillingUtils.handler;
    /**
     * Product details keyed by combineKey(type, id). Purchases can only be started for entries
     * found here.
     */
    public final ConcurrentHashMap productDetailsCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, HashSet<String>> productIdsByType = new ConcurrentHashMap<>();
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public final CopyOnWriteArrayList<PurchaseListener> listeners = new CopyOnWriteArrayList<>();
    public final com.android.billingclient.api.PurchasesUpdatedListener reconnectTask = this::onPurchasesUpdated;
    public final androidx.constraintlayout.core.state.e defaultCallback = new androidx.constraintlayout.core.state.e(11);

    // Subscriptions share one key per type, in-app products get one key per product.
    public static String purchaseKey(String productType, String productId) {
        if ("subs".equals(productType)) {
            return "pay_purchase_" + productType;
        }
        return AppHelpers.concat("pay_purchase_", productType, "_", productId);
    }

    /**
     * Stores the restore mode for this product key, then either restores (mode 1) or launches the
     * purchase screen. It returns silently if the activity is finishing, the details are not
     * cached, or a subscription has no offers.
     */
    public static void startPurchaseFlow(BillingManager manager, PayTask task, ProductDetails product) {
        int restoreMode = task.getPayParams().getRestoreMode();
        String purchaseKey = purchaseKey(task.getPayParams().getProductType(), product.c);
        PrefsCache prefsCache = PrefsCache.instance;
        // Mode 0 removes the stored key with a blocking commit, under the same lock that
        // handlePurchase reads with. A later purchase then reads mode 0. Other modes are stored
        // with apply and no lock.
        if (restoreMode == 0) {
            synchronized (prefsCache) {
                prefsCache.initPrefs();
                prefsCache.editor.remove(purchaseKey);
                prefsCache.editor.commit();
            }
        } else {
            prefsCache.initPrefs();
            prefsCache.editor.putInt(purchaseKey, restoreMode);
            prefsCache.editor.apply();
        }
        // Only restore mode 1 skips the purchase screen and queries existing purchases instead.
        manager.restoring = restoreMode == 1;
        if (restoreMode == 1) {
            manager.restorePurchase(task.getPayParams().getProductType(), product.c, false);
        } else if (!task.getActivity().isFinishing()) {
            String productType = product.d;
            String productId = product.c;
            long userId = task.getUserId();
            String accountId = "user=" + userId;
            String profileId = task.getProfileId();
            UpOrDownParams upOrDownParams = task.getUpOrDownParams();
            Activity activity = task.getActivity();
            // Details come only from productDetailsCache, keyed by combineKey(type, id). If no
            // product query has filled it, the flow returns without telling any listener.
            ProductDetails details = (ProductDetails) manager.productDetailsCache.get(BillingUtils.combineKey(productType, productId));
            if (details == null) {
                return;
            }
            boolean subs = "subs".equals(details.d);
            List offers = details.h;
            // A subscription without offers cannot be bought.
            if (subs && (offers == null || offers.isEmpty())) {
                return;
            }
            // taken out below: BillingFlowParams and BillingClientImpl.launchBillingFlow as inlined here (Play Billing
            // internals); the public builders and launchBillingFlow run instead. The flow ends at the client's
            // PurchasesUpdatedListener (reconnectTask); a flow that cannot start is reported like the other failures.
            BillingFlowParams.ProductDetailsParams.Builder productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
            // For subscriptions the first offer's token is used.
            if (subs) {
                productParams.setOfferToken(((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getOfferToken());
            }
            BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(productParams.build()))
                    .setObfuscatedAccountId(accountId)
                    .setObfuscatedProfileId(profileId);
            if (upOrDownParams != null) {
                flowBuilder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(upOrDownParams.getOldProductToken())
                        .setSubscriptionReplacementMode(upOrDownParams.getMode())
                        .build());
            }
            manager.productType = productType;
            manager.productId = productId;
            BillingResult launched = manager.billingClient.launchBillingFlow(activity, flowBuilder.build());
            if (launched.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                manager.notifyFailure(null, launched.getResponseCode(), launched.getResponseCode(), launched.getDebugMessage());
            }
            /*
            q.f.a_2.a_3 paramsBuilder = new q.f.a_2.a_3();
            paramsBuilder.a = details;
            if (details.a() != null) {
                String offerToken = details.a().d;
                if (offerToken != null) {
                    paramsBuilder.b = offerToken;
                }
            }
            // For subscriptions the first offer's token replaces the one taken from details.a().
            // This assignment must stay after that block so it wins.
            if (subs) {
                paramsBuilder.b = ((q.i_2.d_2) offers.get(0)).a;
            }
            manager.productType = productType;
            manager.productId = productId;
            q.f.b_2.a_2 updateBuilder = new q.f.b_2.a_2();
            updateBuilder.c = true;
            // A product with a non-null offers list must have an offer token, or this throws.
            zzaa.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
            if (paramsBuilder.a.h != null) {
                zzaa.zzc(paramsBuilder.b,
                        "offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }
            List singleParams = Collections.singletonList(new q.f.a_2(paramsBuilder));
            ArrayList productParamsList = new ArrayList<>(singleParams);

            // hasExternalId is always false here, so the first check cannot trip. The second one
            // throws only when oldProductToken is empty. Both exceptions leave startPurchaseFlow
            // and reach the caller.
            if (upOrDownParams != null) {
                int mode = upOrDownParams.getMode();
                String oldProductToken = upOrDownParams.getOldProductToken();
                boolean hasOldPurchase = !(TextUtils.isEmpty(oldProductToken) && TextUtils.isEmpty(null));
                boolean hasExternalId = !TextUtils.isEmpty(null);
                if (hasOldPurchase && hasExternalId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                if (!hasOldPurchase && !hasExternalId) {
                    throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                }
                q.f.b_2 updateParams = new q.f.b_2();
                updateParams.a = oldProductToken;
                // c is left at 0 and d holds the mode, so at the bundle step the mode is sent as
                // the replacement value.
                updateParams.c = 0;
                updateParams.d = mode;
                updateParams.b = null;
                updateBuilder = new q.f.b_2.a_2();
                updateBuilder.a = updateParams.a;
                updateBuilder.d = updateParams.c;
                updateBuilder.e = updateParams.d;
                updateBuilder.b = updateParams.b;
            }
            q.d_2 client = manager.billingClient;
            // productParamsList always holds exactly one element here. The emptiness check and
            // both loops below therefore see a single product, compared with itself.
            boolean hasProducts = !productParamsList.isEmpty();
            if (!hasProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }

            q.f.a_2 firstParams = (q.f.a_2) productParamsList.get(0);
            for (int i = 0; i < productParamsList.size(); i++) {
                q.f.a_2 params = (q.f.a_2) productParamsList.get(i);
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                } else if (i != 0) {
                    if (!params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }

            String firstPackageName = firstParams.a.b.optString("packageName");
            for (q.f.a_2 params : (ArrayList<q.f.a_2>) productParamsList) {
                if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                        && !firstPackageName.equals(params.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
            q.f flowParams = new q.f();
            // This is true only when the first product's JSON has a non-empty packageName. That
            // alone is enough to count as an extra param at the hasExtraParams check.
            flowParams.a = hasProducts && !((q.f.a_2) productParamsList.get(0)).a.b.optString("packageName").isEmpty();
            flowParams.b = accountId;
            flowParams.c = profileId;
            flowParams.d = updateBuilder.a();
            flowParams.f = new ArrayList<>();
            flowParams.g = false;
            flowParams.e = zzai.zzj(productParamsList);

            com.android.billingclient.api.a_2 result;
            launch: {
                if (client.d != null && client.d.b != null) {
                    a0_2 logger;
                    zzgh logEntry;
                    if (!client.d()) {
                        logger = client.f;
                        result = com.android.billingclient.api.b_2.j;
                        logEntry = z_2.b(2, 2, result);
                    } else {
                        ArrayList skuDetailsList = new ArrayList<>();
                        skuDetailsList.addAll(flowParams.f);
                        List productDetailsParams = flowParams.e;
                        SkuDetails skuDetails = (SkuDetails) zzan.zza(skuDetailsList, null);
                        q.f.a_2 firstProduct = (q.f.a_2) zzan.zza(productDetailsParams, null);
                        if (skuDetails != null) {
                            throw null;
                        }
                        q.i_2 firstDetails = firstProduct.a;
                        String sku = firstDetails.c;
                        String skuType = firstDetails.d;
                        if (skuType.equals("subs") && !client.i) {
                            zzb.zzl("BillingClient", "Current client doesn't support subscriptions.");
                            logger = client.f;
                            result = com.android.billingclient.api.b_2.l;
                            logEntry = z_2.b(9, 2, result);
                        } else {
                            q.f.b_2 update = flowParams.d;
                            // This is true as soon as an account or profile id is set.
                            // startPurchaseFlow always passes accountId, so whenever that string
                            // is non-null the flow needs client.k. Without it the flow fails with
                            // reason 18.
                            boolean hasExtraParams = !(flowParams.b == null && flowParams.c == null && update.b == null
                                    && update.c == 0 && update.d == 0 && !flowParams.a && !flowParams.g);
                            if (hasExtraParams && !client.k) {
                                zzb.zzl("BillingClient", "Current client doesn't support extra params for buy intent.");
                                logger = client.f;
                                result = com.android.billingclient.api.b_2.f;
                                logEntry = z_2.b(18, 2, result);
                            } else if (skuDetailsList.size() > 1 && !client.o) {
                                zzb.zzl("BillingClient", "Current client doesn't support multi-item purchases.");
                                logger = client.f;
                                result = com.android.billingclient.api.b_2.n;
                                logEntry = z_2.b(19, 2, result);
                            } else if (productDetailsParams.isEmpty() || client.p) {
                                int failureReason;
                                // The request block only runs on failure paths. Leaving it with
                                // break request logs failureReason at the end. Leaving it with
                                // break launch skips that step, because the path has already
                                // logged and called client.f, or it succeeded.
                                request: {
                                    Future future;
                                    int responseFailureReason;
                                    // Without client.k, only the sku and its type are sent, none
                                    // of the bundle extras, and reason 80 is logged instead of 78.
                                    if (client.k) {
                                        boolean enablePendingPurchases = client.l;
                                        boolean enableAlternativeBilling = client.t;
                                        String libraryVersion = client.b;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                        // Both values go under the same "prorationMode" key. A
                                        // non-zero replacement mode wins, and the proration mode
                                        // is used only when it is 0. For example, an upgrade with
                                        // mode 2 sends prorationMode=2.
                                        int replacementMode = update.d;
                                        if (replacementMode != 0) {
                                            bundle.putInt("prorationMode", replacementMode);
                                        } else {
                                            int prorationMode = update.c;
                                            if (prorationMode != 0) {
                                                bundle.putInt("prorationMode", prorationMode);
                                            }
                                        }
                                        if (!TextUtils.isEmpty(flowParams.b)) {
                                            bundle.putString("accountId", flowParams.b);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.c)) {
                                            bundle.putString("obfuscatedProfileId", flowParams.c);
                                        }
                                        if (flowParams.g) {
                                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(flowParams.d.a)) {
                                            bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.d.b)) {
                                            bundle.putString("originalExternalTransactionId", flowParams.d.b);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        if (enablePendingPurchases) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        if (enableAlternativeBilling) {
                                            bundle.putBoolean("enableAlternativeBilling", true);
                                        }
                                        if (!skuDetailsList.isEmpty()) {
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            Iterator iterator = skuDetailsList.iterator();
                                            if (iterator.hasNext()) {
                                                iterator.next();
                                                throw null;
                                            }
                                            if (!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }
                                            if (skuDetailsList.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                if (1 < skuDetailsList.size()) {
                                                    skuDetailsList.get(1);
                                                    throw null;
                                                }
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        } else {
                                            // The first product is the main sku, and every later
                                            // one goes into additionalSkus. For example, with 3
                                            // products offerTokens gets 3 entries (null tokens
                                            // included, so positions match the products) and
                                            // additionalSkus gets 2. detailsTokens and
                                            // serializedDocIds skip empty values, so they can be
                                            // shorter.
                                            ArrayList<String> additionalSkus = new ArrayList<>(productDetailsParams.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsParams.size() - 1);
                                            ArrayList<String> detailsTokens = new ArrayList<>();
                                            ArrayList<String> offerTokens = new ArrayList<>();
                                            ArrayList<String> serializedDocIds = new ArrayList<>();
                                            for (int i = 0; i < productDetailsParams.size(); i++) {
                                                q.f.a_2 params = (q.f.a_2) productDetailsParams.get(i);
                                                q.i_2 paramsDetails = params.a;
                                                if (!paramsDetails.f.isEmpty()) {
                                                    detailsTokens.add(paramsDetails.f);
                                                }
                                                offerTokens.add(params.b);
                                                if (!TextUtils.isEmpty(paramsDetails.g)) {
                                                    serializedDocIds.add(paramsDetails.g);
                                                }
                                                if (i > 0) {
                                                    additionalSkus.add(((q.f.a_2) productDetailsParams.get(i)).a.c);
                                                    additionalSkuTypes.add(((q.f.a_2) productDetailsParams.get(i)).a.d);
                                                }
                                            }
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                            if (!detailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                            }
                                            if (!serializedDocIds.isEmpty()) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                            }
                                            if (!additionalSkus.isEmpty()) {
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }
                                        // When skuDetailsList is empty, the branch above always
                                        // adds SKU_OFFER_ID_TOKEN_LIST. So purchases built from
                                        // product details also need client.m, or they fail with
                                        // reason 21.
                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                            logger = client.f;
                                            result = com.android.billingclient.api.b_2.o;
                                            failureReason = 21;
                                            break request;
                                        }
                                        if (skuDetails != null) {
                                            throw null;
                                        }
                                        boolean hasSkuPackageName;
                                        // Whether skuPackageName is present also decides
                                        // apiVersion 15 when 17 does not apply.
                                        if (!TextUtils.isEmpty(firstProduct.a.b.optString("packageName"))) {
                                            bundle.putString("skuPackageName", firstProduct.a.b.optString("packageName"));
                                            hasSkuPackageName = true;
                                        } else {
                                            hasSkuPackageName = false;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        // PROXY_PACKAGE is read from the launching activity's
                                        // intent. If that package is not installed, its version is
                                        // sent as the text "package not found".
                                        Intent activityIntent = activity.getIntent();
                                        if (activityIntent == null) {
                                            zzb.zzl("BillingClient", "Activity's intent is null.");
                                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", proxyPackage);
                                            try {
                                                String versionName = client.e.getPackageManager()
                                                        .getPackageInfo(proxyPackage, 0).versionName;
                                                bundle.putString("proxyPackageVersion", versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // Buy intent API version depends on the client's features.
                                        int apiVersion = client.p && !productDetailsParams.isEmpty() ? 17
                                                : client.n && hasSkuPackageName ? 15 : client.l ? 9 : 6;
                                        // This path is only reached with a non-empty product list,
                                        // and the branch condition then requires client.p. So
                                        // apiVersion is always 17 here. The call and the later
                                        // future.get both use a 5000 ms limit.
                                        future = client.i(new q.r(client, apiVersion, sku, skuType, flowParams, bundle), 5000L, null, client.c);
                                        responseFailureReason = 78;
                                    } else {
                                        future = client.i(new n0_2(client, sku, skuType), 5000L, null, client.c);
                                        responseFailureReason = 80;
                                    }
                                    try {
                                        // A null future means the call could not be scheduled. It
                                        // is reported as reason 25 and ends the flow without going
                                        // through the shared logging step.
                                        if (future == null) {
                                            a0_2 failureLogger = client.f;
                                            result = com.android.billingclient.api.b_2.j;
                                            zzgh entry = z_2.b(25, 2, result);
                                            ((b0_2) failureLogger).a(entry);
                                            client.f(result);
                                            break launch;
                                        }
                                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = zzb.zzb(response, "BillingClient");
                                        String debugMessage = zzb.zzh(response, "BillingClient");
                                        // Reason 23 is logged when a response bundle exists.
                                        // Otherwise the path-specific 78 or 80 is used. break
                                        // launch keeps this from being logged twice.
                                        if (responseCode != 0) {
                                            zzb.zzl("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            result = com.android.billingclient.api.b_2.a(responseCode, debugMessage);
                                            a0_2 failureLogger = client.f;
                                            zzgh entry = z_2.b(response != null ? 23 : responseFailureReason, 2, result);
                                            ((b0_2) failureLogger).a(entry);
                                            client.f(result);
                                            break launch;
                                        }
                                        // Success only means the purchase screen was started from
                                        // the caller's activity. The purchase result does not come
                                        // back through this method.
                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                        activity.startActivity(intent);
                                    } catch (TimeoutException | CancellationException e) {
                                        zzb.zzm("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                        logger = client.f;
                                        result = com.android.billingclient.api.b_2.k;
                                        failureReason = 4;
                                        break request;
                                    } catch (Exception e) {
                                        zzb.zzm("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                        logger = client.f;
                                        result = com.android.billingclient.api.b_2.j;
                                        failureReason = 5;
                                        break request;
                                    }
                                    result = com.android.billingclient.api.b_2.i;
                                    break launch;
                                }
                                logEntry = z_2.b(failureReason, 2, result);
                            } else {
                                zzb.zzl("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                logger = client.f;
                                result = com.android.billingclient.api.b_2.p;
                                logEntry = z_2.b(20, 2, result);
                            }
                        }
                    }
                    ((b0_2) logger).a(logEntry);
                    client.f(result);
                } else {
                    // This is the one failure path that logs with reason 12 but does not call
                    // client.f.
                    a0_2 logger = client.f;
                    result = com.android.billingclient.api.b_2.r;
                    zzgh logEntry = z_2.b(12, 2, result);
                    ((b0_2) logger).a(logEntry);
                }
            }
            int responseCode = result.a;
            */
        }
    }

    /**
     * Appends to list2 and never clears it. Null entries are skipped. With z false every purchase
     * whose b() is 1 is added. With z true only unacknowledged ones are added, and a missing field
     * counts as acknowledged.
     */
    public static void collectPurchases(String str, @NonNull List list, List list2, boolean z) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase ptr = (Purchase) it.next();
            if (ptr != null && ptr.b() == 1 && (!ptr.c.optBoolean("acknowledged", true) || !z)) {
                list2.add(new Pair(ptr, str));
            }
        }
    }

    /**
     * Returns null for a null purchase. The record keeps only the first product id. The package
     * name falls back to this.packageName, an empty orderId becomes the text "null", and "token"
     * is preferred over "purchaseToken".
     */
    public final PayOrder toPurchaseRecord(Purchase purchase, int i, String str) {
        if (purchase == null) {
            return null;
        }
        JSONObject jSONObject = purchase.c;
        String str2 = "";
        String optString = jSONObject.optString("packageName");
        if (TextUtils.isEmpty(optString)) {
            optString = this.packageName;
        }
        if (!TextUtils.isEmpty(jSONObject.optString("orderId"))) {
            str2 = jSONObject.optString("orderId");
        }
        if (TextUtils.isEmpty(str2)) {
            str2 = "null";
        }
        return new PayOrder(optString, (String) purchase.a().get(0), jSONObject.optString("token", jSONObject.optString("purchaseToken")), str2, jSONObject.optString("developerPayload"), i, str, PayContext.instance.userId);
    }

    /**
     * With z set, listeners hear onPurchased before the user and restore checks. They are notified
     * even for purchases that are then skipped. z2 lifts the user check for subscriptions and
     * forces posting.
     */
    public final void handlePurchase(Purchase purchase, String str, boolean z, boolean z2) {
        if (purchase != null) {
            if (!TextUtils.isEmpty(str) && purchase.b() == 1) {
                JSONObject jSONObject = purchase.c;
                String optString = jSONObject.optString("obfuscatedAccountId");
                String optString2 = jSONObject.optString("obfuscatedProfileId");
                com.android.billingclient.api.AccountIdentifiers r = (optString == null && optString2 == null) ? null : new com.android.billingclient.api.AccountIdentifiers(optString);

                String a = r != null ? r.getObfuscatedAccountId() : "";
                if (z) {
                    new PayParams(str).productId((String) purchase.a().get(0));
                    for (PurchaseListener pay : this.listeners) {
                        pay.onPurchased();
                    }
                }
                String purchaseKey = purchaseKey(str, (String) purchase.a().get(0));
                PrefsCache prefsCache = PrefsCache.instance;
                int int1;
                // This read uses the same lock as the remove in startPurchaseFlow. A missing key
                // reads as 0, meaning not restoring.
                synchronized (prefsCache) {
                    prefsCache.initPrefs();
                    int1 = prefsCache.prefs.getInt(purchaseKey, 0);
                }
                // Outside of restore mode only purchases of the current user are handled.
                if (int1 != 1) {
                    if ("subs".equals(str) && !z2 && !BillingUtils.isCurrentUser(a)) {
                        return;
                    }

                    if ("inapp".equals(str) && !BillingUtils.isCurrentUser(a)) {
                        return;
                    }
                }
                // Acknowledged purchases are posted only in restore mode 1 or when z2 is set. A
                // missing acknowledged field counts as acknowledged.
                if (!purchase.c.optBoolean("acknowledged", true) || int1 == 1 || z2) {
                    PayOrder record = toPurchaseRecord(purchase, int1, str);
                    ApiClient.postWithRetry(record, new AckCallback(this, record, purchase, str, int1));
                }
            }
        }
    }

    /**
     * A null product type fails with -1001 right away. Otherwise a purchase query for that type is
     * queued and its result goes to RestoreListener.
     */
    public final void restorePurchase(String str, String str2, boolean z) {
        if (str == null) {
            notifyFailure(new PayParams(null).productId(str2).restoreMode(1), -1001, 0, "Restore Purchase Fail");
            return;
        }
        RestoreQueryCallback cacheCb = new RestoreQueryCallback(this, str, str2, z);
        String logId = "S";
        connection.queuePurchaseQuery(new RestoreTask(str, cacheCb, logId));
    }

    /**
     * Only mode 1 queries existing purchases, and a null type passes an empty list to restoreCb.
     * Other modes hand the product id straight to the consumer.
     */
    public final void queryRestorePurchases(PayTask task, Consumer<String> consumer) {
        PayParams payParams = task.getPayParams();
        if (payParams.getRestoreMode() == 1) {
            RestoreStrategy restoreStrategy = payParams.getRestoreStrategy();
            String productType = payParams.getProductType();
            MultiConsumer restoreCb = new MultiConsumer(this, payParams, restoreStrategy, consumer, 1);
            if (productType == null) {
                restoreCb.accept(new ArrayList<>(0));
            } else {
                ArrayList list = new ArrayList<>();
                billingapi.ConsentInfoCallback queryCb = (code, type, purchases) -> {
                    // The first product id of each bought purchase goes to the consumer.
                    if (code == 0) {
                        for (Purchase purchase : purchases) {
                            if (purchase != null && purchase.b() == 1) {
                                list.add(purchase.a().get(0));
                            }
                        }
                    }
                    restoreCb.accept(list);
                };
                connection.queuePurchaseQuery(new RestoreTask(productType, queryCb, "query Cache"));
            }
        } else {
            consumer.accept(payParams.getProductId());
        }
    }

    public final void notifyFailure(PayParams payParams, int i, int i2, String str) {
        for (PurchaseListener pay : this.listeners) {
            pay.onFailure(i, i2);
        }
    }

    /**
     * The connection, made on first use: the Play Billing client is built with reconnectTask as its
     * purchases listener and starts connecting.
     */
    public BillingConnection getConnection() {
        if (connection == null) {
            synchronized (this) {
                if (connection == null) {
                    android.content.Context context = com.obmeren.ms.CTX.getApp();
                    if (PrefsCache.appContext == null) {
                        PrefsCache.appContext = context;
                    }
                    packageName = context.getPackageName();
                    billingClient = BillingClient.newBuilder(context).setListener(reconnectTask).enablePendingPurchases().build();
                    connection = new BillingConnection(billingClient);
                }
            }
        }
        return connection;
    }

    /** The connection as the product queries' queue. */
    public BillingConnection getTaskQueue() {
        return getConnection();
    }

    /** Takes a purchase task: it runs (processPendingTask) once the connection is up. */
    public final void startTask(PayTask task) {
        BillingConnection conn = getConnection();
        conn.pendingTask = task;
        conn.resetRetryAndConnect();
        if (conn.connected) {
            conn.processPendingTask();
        }
    }

    /** The restore strategy used when a restore names none. */
    public final Object timeoutTask = defaultCallback;

    /** Product details by BillingUtils.productKey(type, id) (productDetailsCache). */
    @SuppressWarnings("unchecked")
    public ConcurrentHashMap<String, ProductDetails> getProductDetailsMap() {
        return (ConcurrentHashMap<String, ProductDetails>) productDetailsCache;
    }

    /** Known product ids by product type (productIdsByType). */
    public ConcurrentHashMap<String, HashSet<String>> getProductIdsByKey() {
        return productIdsByType;
    }

    public String getLastProductId() {
        return productId;
    }

    public String getLastProductType() {
        return productType;
    }

    /** Whether an "already owned" answer restores the product (restore mode 1). */
    public boolean getRetryWhenOwned() {
        return restoring;
    }

    /** Restores the given product after an "already owned" answer. */
    public final void retryPurchase(String productId, String productType, boolean acknowledge) {
        restorePurchase(productType, productId, acknowledge);
    }

    public final void onPurchaseError(PayParams payParams, int code, int subCode, String message) {
        notifyFailure(payParams, code, subCode, message);
    }

    public final void dispatchFailure(PayParams payParams, int code, int subCode, String message) {
        notifyFailure(payParams, code, subCode, message);
    }

    /**
     * The end of a purchase flow (the client's PurchasesUpdatedListener, as the merged callback
     * androidx.camera.camera2.interop.e kind 9 ran it). A bought purchase whose product id is known
     * under a product type is handled as that type; an unknown one of the current user is looked up
     * as "subs" and as "inapp" and handled as the type whose query finds it. A pending purchase is
     * reported as -1003; "already owned" restores when restore mode 1 is on; every other answer
     * (USER_CANCELED included) reaches the listeners as its response code.
     */
    public final void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List<Purchase> purchases) {
        int responseCode = result.getResponseCode();
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                String productId = purchase.a().get(0);
                int purchaseState = purchase.b();
                if (purchaseState == 1) {
                    String key = null;
                    for (java.util.Map.Entry<String, HashSet<String>> entry : productIdsByType.entrySet()) {
                        if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null && entry.getValue().contains(productId)) {
                            key = entry.getKey();
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(key)) {
                        handlePurchase(purchase, key, true, false);
                    } else {
                        String accountId = purchase.c.optString("obfuscatedAccountId");
                        if (BillingUtils.checkAccountId(accountId)) {
                            final Purchase found = purchase;
                            QueryCallbackTask subsQuery = new QueryCallbackTask("subs", Collections.singletonList(productId),
                                    () -> handlePurchase(found, "subs", true, false));
                            handler.post(() -> getConnection().queueProductQuery(subsQuery));
                            QueryCallbackTask inappQuery = new QueryCallbackTask("inapp", Collections.singletonList(productId),
                                    () -> handlePurchase(found, "inapp", true, false));
                            handler.post(() -> getConnection().queueProductQuery(inappQuery));
                        }
                    }
                } else if (purchaseState == 2) {
                    notifyFailure(null, -1003, responseCode, result.getDebugMessage());
                }
            }
        } else if (responseCode == 7 && restoring) {
            restorePurchase(productType, productId, true);
        } else {
            notifyFailure(null, responseCode, responseCode, result.getDebugMessage());
        }
    }

    /** Tells the listeners about purchases a restore had confirmed by the order check. */
    public final void notifyRestored(List restored) {
        for (Object item : restored) {
            com.obmeren.googlepay.model.RestoreParam param = (com.obmeren.googlepay.model.RestoreParam) item;
            for (PurchaseListener listener : this.listeners) {
                listener.onAcknowledged(true, param.getGoogleParams());
            }
        }
    }

    public final PayOrder createOrder(Purchase purchase, int restoreMode, String productType) {
        return toPurchaseRecord(purchase, restoreMode, productType);
    }

    /**
     * Holds the connection state. Requests made before connecting wait in pendingActions and are
     * replayed in order once setup succeeds. Failed connections are retried at most three times
     * per round.
     */
    public final class BillingConnection {
        public int retryCount;
        public PayTask pendingTask;
        public boolean connecting = false;
        public boolean connected = false;
        public final Runnable retryRunnable = () -> connect();
        public final ArrayList<PayAction> pendingActions = new ArrayList<>(1);
        public final BillingClientStateListener connectionListener = new BillingClientStateListener() {
            // Called both on disconnect and after a failed setup. It clears both flags so
            // connect() can start a new attempt.
            public final void onBillingServiceDisconnected() {
                connected = false;
                connecting = false;
                int count = retryCount;
                // Retry the connection at most three times, five seconds apart.
                if (count < 3) {
                    count++;
                    retryCount = count;
                    BillingManager manager = getOuter();
                    Handler handler = manager.handler;
                    // Removing the callback first keeps at most one retry scheduled.
                    handler.removeCallbacks(retryRunnable);
                    manager.handler.postDelayed(retryRunnable, 5000L);
                }
            }

            // On success the flags are set before anything is replayed, because queuePurchaseQuery
            // and queueProductQuery check connected. Replayed actions therefore run at once
            // instead of being added back to pendingActions while the loop below walks that list.
            // The pending task is handled last, after the queued work.
            public final void onBillingSetupFinished(@NonNull BillingResult aVar) {
                int a = aVar.getResponseCode();
                if (a == 0) {
                    retryCount = 0;
                    connected = true;
                    connecting = false;

                    BillingManager manager = getOuter();
                    AtomicBoolean flag = new AtomicBoolean();
                    ArrayList accumulator = new ArrayList<>();
                    androidx.camera.core.processing.l_2 purchaseTask = new androidx.camera.core.processing.l_2(manager, accumulator, 7, flag);
                    manager.connection.queuePurchaseQuery(new RestoreTask("subs", purchaseTask, "RC"));
                    manager.connection.queuePurchaseQuery(new RestoreTask("inapp", purchaseTask, "RC"));
                    ArrayList<PayAction> pending = BillingConnection.this.pendingActions;
                    for (PayAction map : pending) {
                        if (map != null) {
                            map.run(BillingConnection.this);
                        }
                    }
                    pending.clear();
                    processPendingTask();
                } else {
                    // Listeners get -1 plus the response code, then a() schedules the next retry.
                    getOuter().notifyFailure(null, -1, a, "google pay connect fail = " + aVar.getDebugMessage());
                    onBillingServiceDisconnected();
                }
            }
        };
        public final BillingClient client;

        final BillingManager getOuter() {
            return BillingManager.this;
        }

        public final void processPendingTask() {
            // A task whose activity is finishing is dropped before any query starts.
            if (this.pendingTask != null && this.pendingTask.getActivity().isFinishing()) {
                this.pendingTask = null;
            }
            PayTask payTask = this.pendingTask;
            if (payTask != null) {
                androidx.core.util.Consumer<ProductDetails> callback = this::launchPendingTask;
                BillingManager manager = BillingManager.this;

                manager.queryRestorePurchases(payTask, new ProductLookupConsumer(manager, callback, (String) payTask.getPayParams().getProductType()));
            }
        }

        /**
         * Throws to the caller for an empty list, the "first_party" type, or a null id or type.
         * These checks run before connection state is looked at. All products get the same
         * productType, so the mixed-type check passes.
         */
        public final void queryProductDetails(QueryProductTask task) {
            String productType = task.getProductType();
            ConcurrentHashMap productIdsByType = BillingManager.this.productIdsByType;
            if (productIdsByType.get(productType) == null) {
                productIdsByType.put(productType, new HashSet<>());
            }
            ArrayList productIds = new ArrayList<>(task.getProducts());
            // taken out below: QueryProductDetailsParams and BillingClientImpl.queryProductDetailsAsync as inlined here
            // (Play Billing internals); the public builders and call run instead, with the same checks.
            ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
            for (String productId : (ArrayList<String>) productIds) {
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build());
            }
            androidx.camera.core.processing.l_2 detailsCallback = new androidx.camera.core.processing.l_2(this, task, 8, productType);
            client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), detailsCallback);
            /*
            ArrayList productList = new ArrayList<>();
            for (String productId : (ArrayList<String>) productIds) {
                q.j_2.b_2.a_2 productBuilder = new q.j_2.b_2.a_2();
                productBuilder.b = productType;
                productBuilder.a = productId;
                if ("first_party".equals(productType)) {
                    throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
                }
                if (productBuilder.a == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                if (productBuilder.b == null) {
                    throw new IllegalArgumentException("Product type must be provided.");
                }
                productList.add(new q.j_2.b_2(productBuilder));
            }
            q.j_2.a_2 paramsBuilder = new q.j_2.a_2();
            if (productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet set = new HashSet<>();
            for (q.j_2.b_2 product : (ArrayList<q.j_2.b_2>) productList) {
                if (!"play_pass_subs".equals(product.b)) {
                    set.add(product.b);
                }
            }
            if (set.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            paramsBuilder.a = zzai.zzj(productList);
            q.j_2 queryParams = new q.j_2(paramsBuilder);
            androidx.camera.core.processing.l_2 callback = new androidx.camera.core.processing.l_2(this, task, 8, productType);
            q.d_2 billingClient = (q.d_2) this.client;
            com.android.billingclient.api.a_2 result;
            ArrayList productDetailsList;
            if (!billingClient.d()) {
                a0_2 logger = billingClient.f;
                result = com.android.billingclient.api.b_2.j;
                zzgh logEntry = z_2.b(2, 7, result);
                ((b0_2) logger).a(logEntry);
                productDetailsList = new ArrayList<>();
            } else if (!billingClient.p) {
                zzb.zzl("BillingClient", "Querying product details is not supported.");
                a0_2 logger = billingClient.f;
                result = com.android.billingclient.api.b_2.p;
                zzgh logEntry = z_2.b(20, 7, result);
                ((b0_2) logger).a(logEntry);
                productDetailsList = new ArrayList<>();
            } else {
                // A non-null future means the callback will be called from that task, so the
                // method returns. Every other path calls it here with an empty list.
                if (billingClient.i(new q.q_2(billingClient, queryParams, callback), 30000L, new q.m_2(1, billingClient, callback), billingClient.e()) != null) {
                    return;
                }
                result = billingClient.g();
                a0_2 logger = billingClient.f;
                zzgh logEntry = z_2.b(25, 7, result);
                ((b0_2) logger).a(logEntry);
                productDetailsList = new ArrayList<>();
            }
            callback.f(result, productDetailsList);
            */
        }

        /**
         * A RuntimeException from the client is printed and not rethrown.
         */
        public final void queryInAppPurchases(ListenerTaskRunner runner) {
            try {
                BillingClient client = this.client;
                QueryPurchasesParams.Builder paramsBuilder = QueryPurchasesParams.newBuilder();
                paramsBuilder.setProductType("inapp");
                client.queryPurchasesAsync(paramsBuilder.build(), (result, purchases) -> runner.listener.onPurchasesResult(result.getResponseCode(), "inapp", purchases));
            } catch (RuntimeException re) {
                re.printStackTrace();
            }
        }

        public final void queryPurchases(RestoreTask restoreTask) {
            try {
                BillingClient client = this.client;
                QueryPurchasesParams.Builder paramsBuilder = QueryPurchasesParams.newBuilder();
                // A null product type throws here and is caught below. Only the stack trace is
                // printed.
                if (restoreTask.productType == null) {
                    throw new IllegalArgumentException("Product type must be set");
                }
                client.queryPurchasesAsync(paramsBuilder.setProductType(restoreTask.productType).build(), (result, purchases) -> restoreTask.listener.onPurchasesResult(result.getResponseCode(), restoreTask.productType, purchases));
            } catch (RuntimeException re) {
                re.printStackTrace();
            }
        }

        /**
         * Construction starts connecting at once. A null client throws before any state is used.
         */
        public BillingConnection(BillingClient client) {
            this.client = client;
            if (this.client != null) {
                resetRetryAndConnect();
                return;
            }
            throw new RuntimeException("BillingClient must not be Null!");
        }

        public final void connect() {
            // This guard stops a second connection while one is active or starting. A retry
            // already scheduled is cancelled so it does not run alongside this attempt.
            if (!this.connected && !this.connecting) {
                this.connecting = true;
                BillingManager.this.handler.removeCallbacks(this.retryRunnable);
                try {
                    this.client.startConnection(this.connectionListener);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }

        public final void queueProductQuery(QueryProductTask queryProductTask) {
            resetRetryAndConnect();
            if (this.connected) {
                queryProductDetails(queryProductTask);
            } else {
                // Product queries are deduplicated with contains (equals). Purchase queries are
                // not, so every queued restore runs after connecting.
                if (!this.pendingActions.contains(queryProductTask)) {
                    this.pendingActions.add(queryProductTask);
                }
            }
        }

        public final void queuePurchaseQuery(RestoreTask restoreTask) {
            resetRetryAndConnect();
            if (this.connected) {
                queryPurchases(restoreTask);
            } else {
                this.pendingActions.add(restoreTask);
            }
        }

        public final void resetRetryAndConnect() {
            // Once all three retries are used, a new request starts a fresh round of three. A
            // partly used count is kept.
            if (this.retryCount >= 3) {
                this.retryCount = 0;
            }
            connect();
        }

        /** Runs an action on the connection now. */
        public final void runTask(PayAction action) {
            action.run(this);
        }

        /** The actions waiting for the connection (pendingActions). */
        public final ArrayList<PayAction> getPendingTasks() {
            return pendingActions;
        }

        /** Queues a product details query (queueProductQuery). */
        public final void enqueue(QueryProductTask task) {
            queueProductQuery(task);
        }

        /** Runs an action on the connection once it is connected (queued until then). */
        public final void execute(PayAction action) {
            resetRetryAndConnect();
            if (this.connected) {
                action.run(this);
            } else {
                this.pendingActions.add(action);
            }
        }

        public final BillingManager getBillingManager() {
            return BillingManager.this;
        }

        /** A product details query has ended with details: the manager is free for the next task. */
        public final void notifyQueryFinished() {
            busy.set(false);
        }

        /**
         * Gets the cached details of the pending task's product: with details the purchase flow starts;
         * without, the product is queried once and the pending task is tried again when that succeeds
         * (a failed query reaches the listeners as -1002).
         */
        final void launchPendingTask(ProductDetails details) {
            PayTask task = this.pendingTask;
            if (task == null) {
                return;
            }
            if (details != null) {
                this.pendingTask = null;
                startPurchaseFlow(BillingManager.this, task, details);
                return;
            }
            PayParams params = task.getPayParams();
            queueProductQuery(new QueryCallbackTask(params.getProductType(),
                    Collections.singletonList(params.getProductId()), this::processPendingTask));
        }
    }
}
