// Stand-in for Google Play Billing's com.android.billingclient.api.ProductDetails: a product with a plain price
// (one-time offer for "inapp", one monthly offer for "subs"). The app also reads the product id as field c, the type as d,
// the subscription offers as h, the product JSON as b and the one-time offer as a(); the offer and price classes'
// one-letter members below are those reads too.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimeOffer;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    /** The app's reads: c = productId, d = productType, h = subscription offers, b = the product JSON. */
    public final String c;
    public final String d;
    public final List<SubscriptionOfferDetails> h;
    public final JSONObject b;
    /** The details token and the serialized doc id (empty here). */
    public final String f = "";
    public final String g = null;

    ProductDetails(String productId, String productType, String formattedPrice, long priceMicros, String currency) {
        this.productId = productId;
        this.productType = productType;
        this.c = productId;
        this.d = productType;
        JSONObject json = new JSONObject();
        try {
            json.put("productId", productId).put("type", productType);
        } catch (JSONException ignored) {
            // only string values
        }
        this.b = json;
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            this.oneTimeOffer = null;
            PricingPhase phase = new PricingPhase(formattedPrice, priceMicros, currency, "P1M");
            this.subscriptionOffers = Collections.singletonList(new SubscriptionOfferDetails(
                    "offer-" + productId, new PricingPhases(Collections.singletonList(phase))));
        } else {
            this.oneTimeOffer = new OneTimePurchaseOfferDetails(formattedPrice, priceMicros, currency);
            this.subscriptionOffers = null;
        }
        this.h = this.subscriptionOffers;
    }

    /** The one-time offer (the app's read a()). */
    public OneTimePurchaseOfferDetails a() {
        return oneTimeOffer;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOffers;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        /** The app's reads: a = formattedPrice, b = priceAmountMicros, c = priceCurrencyCode, d = offer token. */
        public final String a;
        public final long b;
        public final String c;
        public final String d = null;

        OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.a = formattedPrice;
            this.b = priceAmountMicros;
            this.c = priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        /** The app's reads: a = offerToken, b = pricingPhases. */
        public final String a;
        public final PricingPhases b;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
            this.a = offerToken;
            this.b = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        /** The app's read: a = the pricing phase list. */
        public final List<PricingPhase> a;

        PricingPhases(List<PricingPhase> list) {
            this.list = list;
            this.a = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;

        PricingPhase(String formattedPrice, long priceAmountMicros, String priceCurrencyCode, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
            this.a = formattedPrice;
            this.b = priceAmountMicros;
            this.c = priceCurrencyCode;
        }

        /** The app's reads: a = formattedPrice, b = priceAmountMicros, c = priceCurrencyCode. */
        public final String a;
        public final long b;
        public final String c;

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
