/*
 * Wraps one integer type, fixed to the JSON key type by SerializedName.
 */
package com.obmeren.ms.network.entity.req

import com.google.gson.annotations.SerializedName

data class InitReq(
    @SerializedName("type")
    val type: Int
)
