/*
 * Describes a species in a JSON response: the name, the authorship and the full scientific name
 * arrive as separate strings, common names as a list, and genus and family as nested objects.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlantNetSpecies(
    @SerializedName("scientificNameWithoutAuthor")
    var scientificNameWithoutAuthor: String,
    @SerializedName("scientificNameAuthorship")
    var scientificNameAuthorship: String,
    @SerializedName("genus")
    var genus: PlantNetGenus,
    @SerializedName("family")
    var family: PlantNetFamily,
    @SerializedName("commonNames")
    var commonNames: List<String>,
    @SerializedName("scientificName")
    var scientificName: String
) : Serializable
