/*
 * Holds three string values that Gson reads from the JSON keys o, m and s.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlantNetUrl(
    @SerializedName("o")
    var o: String,
    @SerializedName("m")
    var m: String,
    @SerializedName("s")
    var s: String
) : Serializable
