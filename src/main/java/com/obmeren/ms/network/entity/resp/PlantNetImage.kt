/*
 * Describes one image with its organ, author, license and citation strings, plus nested date and
 * URL objects built from nested JSON. Gson fills fields without calling the constructor, so a
 * missing key leaves a non-null property null.
 */
package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PlantNetImage(
    @field:SerializedName("organ")
    var organ: String,
    @field:SerializedName("author")
    var author: String,
    @field:SerializedName("license")
    var license: String,
    @field:SerializedName("date")
    var date: PlantNetImageDate,
    @field:SerializedName("url")
    var url: PlantNetUrl,
    @field:SerializedName("citation")
    var citation: String,
) : Serializable
