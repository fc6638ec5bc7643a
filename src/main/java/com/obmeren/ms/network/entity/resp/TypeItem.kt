package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case JSON keys onto these camelCase properties.
 */
data class TypeItem(
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("cover_url")
    val coverUrl: String
)
