/*
 * Carries a single required integer type, with no page field unlike CurrencyListReq.
 */
package com.obmeren.ms.network.entity.req

data class ImageResourceListReq(
    val type:Int
)
