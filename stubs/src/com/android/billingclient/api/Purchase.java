// Stand-in for Google Play Billing's com.android.billingclient.api.Purchase: a purchase read from its JSON. The
// app reads the parsed JSON as field c, the product ids as a() and the state as b() (1 = PURCHASED, 2 = PENDING).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public final JSONObject c;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.c = new JSONObject(jsonPurchaseInfo);
    }

    /** The product ids: "productIds" when given, else the single "productId". */
    public List<String> a() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }

    /** 1 = PURCHASED, 2 = PENDING, 0 = UNSPECIFIED; the JSON's purchaseState 4 means pending. */
    public int b() {
        return c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(a());
    }

    public int getPurchaseState() {
        return b();
    }

    public String getPurchaseToken() {
        return c.optString("token", c.optString("purchaseToken"));
    }
}
