package com.obmeren.ms.network.entity.resp

import json.JsonKey
import java.io.Serializable

data class FoodInfoItem(
    @JsonKey("id") val id: String,
    @JsonKey("product_name") val productName: String,
    @JsonKey("ingredients_text") val ingredientsText: String,
    @JsonKey("nutriscore_grade") val nutriscoreGrade: String,
    @JsonKey("nova_group") val novaGroup: Int,
    @JsonKey("quantity") val quantity: String,
    @JsonKey("product_quantity") val productQuantity: String,
    @JsonKey("product_quantity_unit") val productQuantityUnit: String,
    @JsonKey("image_front_url") var imageFrontUrl: String = "",
    @JsonKey("image_url")var imageUrl: String? = "",
    @JsonKey("quote") var quote : String


) : Serializable {

    /**
     * The key is just the id; toString on a String returns the same text.
     */
    fun getUniqueKey() = id.toString()

}
