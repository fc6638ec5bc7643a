/*
 * One page of currency results with the server's next_page_no value; list may be null.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

data class CurrencyListResp(
    @field:SerializedName("list") var list: List<CurrencyItem>?,
    @field:SerializedName("next_page_no") val nextPageNo: Int
)
