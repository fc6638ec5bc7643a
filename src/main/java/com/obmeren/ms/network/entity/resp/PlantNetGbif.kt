/*
 * Holds one string id, which Gson reads from the JSON key "id".
 */
package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PlantNetGbif(
    @field:SerializedName("id")
    var id: String
) : Serializable
