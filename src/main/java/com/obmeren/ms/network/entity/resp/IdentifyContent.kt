/*
 * Holds one identification match as Gson maps it from snake_case JSON keys such as min_year and
 * similarity_distance; as a Serializable type it survives Java serialization only if Issuer does
 * too.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IdentifyContent(
    @SerializedName("id")
    var id: Int,

    @SerializedName("title")
    var title: String,

    @SerializedName("category")
    var category: String,

    @SerializedName("issuer")
    var issuer: Issuer,

    @SerializedName("min_year")
    var minYear: Int,

    @SerializedName("max_year")

    var maxYear: Int,

    @SerializedName("obverse_thumbnail")

    var obverseThumbnail: String,

    @SerializedName("reverse_thumbnail")

    var reverseThumbnail: String,

    @SerializedName("similarity_distance")
    var similarityDistance: Double,
) : Serializable
