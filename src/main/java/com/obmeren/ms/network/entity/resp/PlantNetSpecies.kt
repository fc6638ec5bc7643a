package com.obmeren.ms.network.entity.resp

import w6.c_2

import java.io.Serializable

/**
 * scientificName is stored apart from its two parts; nothing here keeps them consistent.
 */
data class PlantNetSpecies(
    @c_2("scientificNameWithoutAuthor")
    var scientificNameWithoutAuthor: String,
    @c_2("scientificNameAuthorship")
    var scientificNameAuthorship: String,
    @c_2("genus")
    var genus: PlantNetGenus,
    @c_2("family")
    var family: PlantNetFamily,
    @c_2("commonNames")
    var commonNames: List<String>,
    @c_2("scientificName")
    var scientificName: String
) : Serializable
