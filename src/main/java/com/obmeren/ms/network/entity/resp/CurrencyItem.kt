/*
 * Serializable currency record read from snake_case JSON keys, with image URLs for both sides and
 * descriptive fields; material, year, weight, diameter and thickness stay mutable after parsing.
 */
package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CurrencyItem(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("obverse_url") val obverseUrl: String,
    @field:SerializedName("reverse_url") val reverseUrl: String,
    @field:SerializedName("type") val type: Int,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("issuer") val issuer: String,
    @field:SerializedName("period") val period: String,
    @field:SerializedName("material") var material: String,
    @field:SerializedName("year") var year: String,
    @field:SerializedName("weight") var weight: String,
    @field:SerializedName("diameter") var diameter: String,
    @field:SerializedName("thickness") var thickness: String
) : Serializable {
    /**
     * Joins type and id, so type 2 and id 15 give "2_15"; both are integers, so the underscore
     * keeps distinct pairs apart.
     */
    fun getUniqueKey(): String {
        return "${type}_$id"
    }
}
