package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps each snake-case response field onto a camel-case property.
 */
data class AppConfig(
    @SerializedName("plant_api_key")
    var plantApiKey: String,
    @SerializedName("coin_api_key")
    var coinApiKey: String,
    @SerializedName("coupon_flag")
    var couponFlag: Int
)
