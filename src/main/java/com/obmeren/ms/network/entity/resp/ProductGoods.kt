/*
 * Models one purchasable product as Gson reads it from a response, keeping every price as text;
 * getPrice picks what to display from formattedPrice or from currency plus afterPrice.
 */
package com.obmeren.ms.network.entity.resp

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class ProductGoods(
    @SerializedName(value = "name")
    val name: String,
    @SerializedName(value = "describe")
    val describe: String,
    @SerializedName(value = "currency")
    var currency: String,
    @SerializedName(value = "discount")
    val discount: String,
    @SerializedName(value = "first_price")
    val firstPrice: String,
    @SerializedName(value = "before_price")
    var beforePrice: String,
    @SerializedName(value = "after_price")
    val afterPrice: String,
    @SerializedName(value = "product_type")
    val productType: Int,
    @SerializedName(value = "product_id")
    val productId: String,
    @SerializedName(value = "month_type")
    val monthType: Int
) {
    /**
     * Body properties like this one are left out of equals, hashCode, copy and toString.
     */
    var priceAmountMicros = 0L
    var formattedPrice = ""

    // Falls back to currency + raw price when no store-formatted price is set
    fun getPrice(): String {
        return if (TextUtils.isEmpty(formattedPrice)) {
            // For example, currency "$" and afterPrice "4.99" give "$4.99", with no space between.
            currency + afterPrice
        } else {
            formattedPrice
        }
    }

}
