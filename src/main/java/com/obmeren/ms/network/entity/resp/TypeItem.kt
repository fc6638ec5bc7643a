package com.obmeren.ms.network.entity.resp

import json.JsonKey

/**
 * JsonKey maps the snake_case JSON keys onto these camelCase properties.
 */
data class TypeItem(
    @JsonKey("name")
    val name: String,
    @JsonKey("type")
    val type: Int,
    @JsonKey("icon_url")
    val iconUrl: String,
    @JsonKey("cover_url")
    val coverUrl: String
)
