/*
 * Wraps a single string id, read by Gson from the JSON key "id".
 */
package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PlantNetIucn(
    @field:SerializedName("id")
    var id: String
) : Serializable
