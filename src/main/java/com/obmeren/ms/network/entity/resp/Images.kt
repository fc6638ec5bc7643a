package com.obmeren.ms.network.entity.resp

import json.JsonKey

data class Images(
    @JsonKey("front")
    val frontImage: FrontImage,
    @JsonKey("ingredients")
    val ingredientsImage: IngredientsImage
)
