package billingapi;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Gets the result of one purchases query on the billing connection: the billing response code, the
 * product type queried and the purchases found (empty when none or on failure).
 */
public interface ConsentInfoCallback {
    void onPurchasesResult(int responseCode, String productType, List<Purchase> purchases);
}
