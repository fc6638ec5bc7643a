/*
 * Pairs a numeric Long timestamp with a separate string value, both read by Gson from their JSON
 * keys.
 */
package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PlantNetImageDate(
    @field:SerializedName("timestamp")
    var timestamp: Long,
    @field:SerializedName("string")
    var string: String
) : Serializable
