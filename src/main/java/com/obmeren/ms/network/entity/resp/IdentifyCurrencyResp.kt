/*
 * Outer envelope: the JSON info object lands in resp, beside an integer invalid field.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

data class IdentifyCurrencyResp(
    @SerializedName("info")
    var resp: IdentifyCurrencyNetResp,

    @SerializedName("invalid")
    var invalid: Int,
)
