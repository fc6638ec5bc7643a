package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import w6.c_2

/**
 * Each property's key is its c_2 string, so renaming a property leaves that key unchanged.
 */
data class PlantNetFamily(
    @field:c_2("scientificNameWithoutAuthor")
    var scientificNameWithoutAuthor: String,
    @field:c_2("scientificNameAuthorship")
    var scientificNameAuthorship: String,
    @field:c_2("scientificName")
    var scientificName: String,
) : Serializable
