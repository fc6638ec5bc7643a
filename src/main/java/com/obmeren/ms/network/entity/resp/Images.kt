/*
 * Gson response model holding the front and ingredients images under the JSON keys "front" and
 * "ingredients".
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

data class Images(
    @SerializedName("front")
    val frontImage: FrontImage,
    @SerializedName("ingredients")
    val ingredientsImage: IngredientsImage
)
