package com.obmeren.ms.network.entity.resp

import w6.JsonKey

/**
 * Keys with an alternate accept either spelling. id, color, width and height accept one name only.
 * Coordinates arrive as raw strings.
 */
data class QrcodeStyleTemplate(
    @JsonKey(value = "id")
    var id: Int,
    @JsonKey(value = "color")
    var color: String,
    @JsonKey(value = "img_url", alternate = ["imgUrl"])
    var imgUrl: String,
    @JsonKey(value = "width")
    var width: Int,
    @JsonKey(value = "height")
    var height: Int,
    @JsonKey(value = "coordinate_one", alternate = ["coordinateOne"])
    var coordinateOne: String,
    @JsonKey(value = "coordinate_two", alternate = ["coordinateTwo"])
    var coordinateTwo: String,
    @JsonKey(value = "coordinate_three", alternate = ["coordinateThree"])
    var coordinateThree: String,
    @JsonKey(value = "coordinate_four", alternate = ["coordinateFour"])
    var coordinateFour: String,
    @JsonKey(value = "preview_url", alternate = ["previewUrl"])
    var previewUrl: String,
    @JsonKey(value = "pay_status", alternate = ["payStatus"])
    var payStatus: Int
)
