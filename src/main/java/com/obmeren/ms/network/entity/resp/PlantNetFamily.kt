package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Each property's key is its SerializedName string, so renaming a property leaves that key unchanged.
 */
data class PlantNetFamily(
    @field:SerializedName("scientificNameWithoutAuthor")
    var scientificNameWithoutAuthor: String,
    @field:SerializedName("scientificNameAuthorship")
    var scientificNameAuthorship: String,
    @field:SerializedName("scientificName")
    var scientificName: String,
) : Serializable
