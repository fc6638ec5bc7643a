package com.obmeren.googlepay.model;

/** How a purchase is closed after the order check: consumed, acknowledged once, or a subscription. */
public enum PayProductType {
    INAPP_CONSUME,
    INAPP_NON_CONSUME,
    SUBS
}
