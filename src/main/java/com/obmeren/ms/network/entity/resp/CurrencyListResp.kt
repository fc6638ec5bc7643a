package com.obmeren.ms.network.entity.resp

import w6.c_2

/**
 * The list may be null, while nextPageNo is a non-nullable Int.
 */
data class CurrencyListResp(
    @field:c_2("list") var list: List<CurrencyItem>?,
    @field:c_2("next_page_no") val nextPageNo: Int
)
