package com.obmeren.ms.network.entity.resp

import w6.c_2

import java.io.Serializable

/**
 * Score is kept as text; nested types must be Serializable too.
 */
data class PlantNetResults(
    @c_2("score")
    var score: String,
    @c_2("species")
    var species: PlantNetSpecies,
    @c_2("images")
    var images: List<PlantNetImage>,
    @c_2("gbif")
    var gbif: PlantNetGbif,
    @c_2("powo")
    var powo: PlantNetPowo,
    @c_2("iucn")
    var iucn: PlantNetIucn
) : Serializable
