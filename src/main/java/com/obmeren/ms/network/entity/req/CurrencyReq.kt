package com.obmeren.ms.network.entity.req

import w6.c_2

/**
 * max_results is 10 unless the caller passes another value; images may hold several entries.
 */
data class CurrencyReq(
    @c_2("images")
    val images: List<Image>,
    @c_2("category")
    val category: String,
    @c_2("max_results")
    val max_results:Int = 10
)
