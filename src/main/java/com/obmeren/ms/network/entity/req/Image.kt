package com.obmeren.ms.network.entity.req

import w6.c_2

/**
 * image_data is a String, so binary image content must be encoded before it is set.
 */
data class Image(
    @c_2("mime_type")
    val mime_type: String,
    @c_2("image_data")
    val image_data: String
)
