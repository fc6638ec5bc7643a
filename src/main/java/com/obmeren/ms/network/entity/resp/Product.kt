package com.obmeren.ms.network.entity.resp

import w6.c_2

/**
 * The "" defaults apply only when a caller omits the argument. grade and both front image URLs
 * stay nullable, so readers must still handle null, unlike imageUrl.
 */
data class Product(
    @c_2("_id")
    val id: String,
    val brands: String,
    val categories: String,
    @c_2("product_name")
    val productName: String,
    @c_2("ingredients_text")
    val ingredientsText: String?,
    val nutriments: Nutriments,
    @c_2("selected_images")
    val images: Images,
    @c_2("nutriscore_grade")
    val grade: String? = "",
    @c_2("nova_group")
    val novaGroup: Int,
    @c_2("quantity")
    val quantity: String?,
    @c_2("product_quantity")
    val productQuantity: String?,
    @c_2("product_quantity_unit")
    val productQuantityUnit: String?,
    @c_2("image_front_url")
     val imageFrontUrl: String? = "",
    @c_2("image_url")
    val imageUrl: String,
    @c_2("image_front_thumb_url")
    val imageFrontThumbUrl: String? = ""

)
