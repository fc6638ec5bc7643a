package com.obmeren.ms.network.entity.resp

import w6.c_2

/**
 * This wrapper is not Serializable, unlike the nested response it holds.
 */
data class IdentifyCurrencyResp(
    @c_2("info")
    var resp: IdentifyCurrencyNetResp,

    @c_2("invalid")
    var invalid: Int,
)
