/*
 * Bundles Image entries and a category; max_results defaults to 10 when not passed.
 */
package com.obmeren.ms.network.entity.req

import com.google.gson.annotations.SerializedName

data class CurrencyReq(
    @SerializedName("images")
    val images: List<Image>,
    @SerializedName("category")
    val category: String,
    @SerializedName("max_results")
    val max_results:Int = 10
)
