package com.obmeren.ms.network.entity.req

import w6.c_2

/**
 * Renaming pageNo leaves its annotated "page_no" string unchanged, so keep both aligned.
 */
data class CurrencyListReq(
    @c_2("type")
    val type: Int,
    @c_2("page_no")
    val pageNo: Int
)
