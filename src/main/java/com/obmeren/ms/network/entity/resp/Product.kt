/*
 * Holds one product record parsed by Gson, including nested Nutriments and Images values; keys
 * come from @SerializedName where given, otherwise from the property name, as for brands and
 * categories.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

/**
 * The "" defaults apply only to Kotlin constructor calls; id reads the "_id" key and images reads
 * "selected_images".
 */
data class Product(
    @SerializedName("_id")
    val id: String,
    val brands: String,
    val categories: String,
    @SerializedName("product_name")
    val productName: String,
    @SerializedName("ingredients_text")
    val ingredientsText: String?,
    val nutriments: Nutriments,
    @SerializedName("selected_images")
    val images: Images,
    @SerializedName("nutriscore_grade")
    val grade: String? = "",
    @SerializedName("nova_group")
    val novaGroup: Int,
    @SerializedName("quantity")
    val quantity: String?,
    @SerializedName("product_quantity")
    val productQuantity: String?,
    @SerializedName("product_quantity_unit")
    val productQuantityUnit: String?,
    @SerializedName("image_front_url")
     val imageFrontUrl: String? = "",
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("image_front_thumb_url")
    val imageFrontThumbUrl: String? = ""

)
