/*
 * Gson maps one food product's JSON into this record, and Serializable lets the whole item be
 * written with Java serialization.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FoodInfoItem(
    @SerializedName("id") val id: String,
    @SerializedName("product_name") val productName: String,
    @SerializedName("ingredients_text") val ingredientsText: String,
    @SerializedName("nutriscore_grade") val nutriscoreGrade: String,
    @SerializedName("nova_group") val novaGroup: Int,
    @SerializedName("quantity") val quantity: String,
    @SerializedName("product_quantity") val productQuantity: String,
    @SerializedName("product_quantity_unit") val productQuantityUnit: String,
    @SerializedName("image_front_url") var imageFrontUrl: String = "",
    @SerializedName("image_url")var imageUrl: String? = "",
    @SerializedName("quote") var quote : String


) : Serializable {

    /**
     * The key is the id itself, because toString on a String returns the same value.
     */
    fun getUniqueKey() = id.toString()

}
