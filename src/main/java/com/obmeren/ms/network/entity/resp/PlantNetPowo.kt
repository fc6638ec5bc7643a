/*
 * Wraps one string id that Gson reads from the JSON key "id".
 */
package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PlantNetPowo(
    @field:SerializedName("id")
    var id: String
) : Serializable
