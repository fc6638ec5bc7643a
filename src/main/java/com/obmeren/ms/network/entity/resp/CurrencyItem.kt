package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import w6.c_2

data class CurrencyItem(
    @field:c_2("id") val id: Int,
    @field:c_2("obverse_url") val obverseUrl: String,
    @field:c_2("reverse_url") val reverseUrl: String,
    @field:c_2("type") val type: Int,
    @field:c_2("name") val name: String,
    @field:c_2("issuer") val issuer: String,
    @field:c_2("period") val period: String,
    @field:c_2("material") var material: String,
    @field:c_2("year") var year: String,
    @field:c_2("weight") var weight: String,
    @field:c_2("diameter") var diameter: String,
    @field:c_2("thickness") var thickness: String
) : Serializable {
    /**
     * The key joins type and id, so equal ids under different types stay distinct. For example,
     * type 3 and id 42 give "3_42".
     */
    fun getUniqueKey(): String {
        return "${type}_$id"
    }
}
