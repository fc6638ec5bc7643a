/*
 * Models one JSON result entry whose score is kept as a raw string, with nested species, image,
 * gbif, powo and iucn objects that Gson builds from their keys.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlantNetResults(
    @SerializedName("score")
    var score: String,
    @SerializedName("species")
    var species: PlantNetSpecies,
    @SerializedName("images")
    var images: List<PlantNetImage>,
    @SerializedName("gbif")
    var gbif: PlantNetGbif,
    @SerializedName("powo")
    var powo: PlantNetPowo,
    @SerializedName("iucn")
    var iucn: PlantNetIucn
) : Serializable
