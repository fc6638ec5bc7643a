package com.obmeren.ms.network.entity.resp

import serialization.JsonKey

/**
 * JsonKey maps each snake-case response field onto a camel-case property.
 */
data class AppConfig(
    @JsonKey("plant_api_key")
    var plantApiKey: String,
    @JsonKey("coin_api_key")
    var coinApiKey: String,
    @JsonKey("coupon_flag")
    var couponFlag: Int
)
