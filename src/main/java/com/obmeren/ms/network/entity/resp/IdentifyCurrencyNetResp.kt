/*
 * Pairs a match count with a nullable list of IdentifyContent entries, null when JSON omits types.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IdentifyCurrencyNetResp(
    @SerializedName("count")
    var count: Int,

    @SerializedName("types")
    var types: List<IdentifyContent>?
) : Serializable
