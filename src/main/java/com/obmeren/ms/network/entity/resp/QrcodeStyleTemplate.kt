/*
 * Describes one QR code style template as Gson reads it; fields with an alternate name accept both
 * snake_case and camelCase JSON keys, while id, color, width and height accept only the one listed
 * key.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce Kotlin non-null types, so a missing key can leave a String field here
 * null.
 */
data class QrcodeStyleTemplate(
    @SerializedName(value = "id")
    var id: Int,
    @SerializedName(value = "color")
    var color: String,
    @SerializedName(value = "img_url", alternate = ["imgUrl"])
    var imgUrl: String,
    @SerializedName(value = "width")
    var width: Int,
    @SerializedName(value = "height")
    var height: Int,
    @SerializedName(value = "coordinate_one", alternate = ["coordinateOne"])
    var coordinateOne: String,
    @SerializedName(value = "coordinate_two", alternate = ["coordinateTwo"])
    var coordinateTwo: String,
    @SerializedName(value = "coordinate_three", alternate = ["coordinateThree"])
    var coordinateThree: String,
    @SerializedName(value = "coordinate_four", alternate = ["coordinateFour"])
    var coordinateFour: String,
    @SerializedName(value = "preview_url", alternate = ["previewUrl"])
    var previewUrl: String,
    @SerializedName(value = "pay_status", alternate = ["payStatus"])
    var payStatus: Int
)
