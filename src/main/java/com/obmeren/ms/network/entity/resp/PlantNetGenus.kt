package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import w6.c_2

/**
 * Same three keys as PlantNetFamily; editing one class leaves the other unchanged.
 */
data class PlantNetGenus(
    @field:c_2("scientificNameWithoutAuthor")
    var scientificNameWithoutAuthor: String,
    @field:c_2("scientificNameAuthorship")
    var scientificNameAuthorship: String,
    @field:c_2("scientificName")
    var scientificName: String,
) : Serializable
