package com.obmeren.ms.network.entity.req

import w6.c_2

/**
 * Single type code, annotated with the same "type" string used by CurrencyListReq.
 */
data class InitReq(
    @c_2("type")
    val type: Int
)
