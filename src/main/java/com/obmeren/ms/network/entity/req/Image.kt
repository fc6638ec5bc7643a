/*
 * Pairs a MIME type with image data under the JSON keys mime_type and image_data.
 */
package com.obmeren.ms.network.entity.req

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("mime_type")
    val mime_type: String,
    @SerializedName("image_data")
    val image_data: String
)
