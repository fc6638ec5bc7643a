package com.obmeren.ms.network.entity.resp

import android.text.TextUtils
import w6.JsonKey

/**
 * Declared in the body, so priceAmountMicros and formattedPrice are left out of equals, hashCode,
 * toString and copy, and a copy starts at 0 and "".
 */
data class ProductGoods(
    @JsonKey(value = "name")
    val name: String,
    @JsonKey(value = "describe")
    val describe: String,
    @JsonKey(value = "currency")
    var currency: String,
    @JsonKey(value = "discount")
    val discount: String,
    @JsonKey(value = "first_price")
    val firstPrice: String,
    @JsonKey(value = "before_price")
    var beforePrice: String,
    @JsonKey(value = "after_price")
    val afterPrice: String,
    @JsonKey(value = "product_type")
    val productType: Int,
    @JsonKey(value = "product_id")
    val productId: String,
    @JsonKey(value = "month_type")
    val monthType: Int
) {
    var priceAmountMicros = 0L
    var formattedPrice = ""

    // Falls back to currency + raw price when no store-formatted price is set
    fun getPrice(): String {
        return if (TextUtils.isEmpty(formattedPrice)) {
            // No separator is added, so "USD" and "4.99" give "USD4.99".
            currency + afterPrice
        } else {
            formattedPrice
        }
    }

}
