package com.obmeren.ms.network.entity.resp

import w6.c_2

import java.io.Serializable

/**
 * All three fields are required non-null strings; data-class equality compares all three.
 */
data class PlantNetUrl(
    @c_2("o")
    var o: String,
    @c_2("m")
    var m: String,
    @c_2("s")
    var s: String
) : Serializable
