/*
 * Pairs a type with a page number, serialized under the JSON keys type and page_no.
 */
package com.obmeren.ms.network.entity.req

import com.google.gson.annotations.SerializedName

data class CurrencyListReq(
    @SerializedName("type")
    val type: Int,
    @SerializedName("page_no")
    val pageNo: Int
)
