package com.obmeren.ms.network.entity.resp

import w6.c_2
import java.io.Serializable

/**
 * types may be null; callers must handle both null and empty.
 */
data class IdentifyCurrencyNetResp(
    @c_2("count")
    var count: Int,

    @c_2("types")
    var types: List<IdentifyContent>?
) : Serializable
