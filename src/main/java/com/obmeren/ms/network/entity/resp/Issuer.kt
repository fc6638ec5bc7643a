package com.obmeren.ms.network.entity.resp

import json.JsonKey

import java.io.Serializable

/**
 * The fields are var, so an Issuer used as a map or set key must not be changed.
 */
data class Issuer(
        @JsonKey("code")
        var code: String,
        @JsonKey("name")
        var name: String
): Serializable
