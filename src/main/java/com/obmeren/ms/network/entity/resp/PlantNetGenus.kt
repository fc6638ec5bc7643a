/*
 * Holds three name strings, each read by Gson from its own JSON key: the name without authorship,
 * the authorship alone, and the full scientific name.
 */
package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PlantNetGenus(
    @field:SerializedName("scientificNameWithoutAuthor")
    var scientificNameWithoutAuthor: String,
    @field:SerializedName("scientificNameAuthorship")
    var scientificNameAuthorship: String,
    @field:SerializedName("scientificName")
    var scientificName: String,
) : Serializable
