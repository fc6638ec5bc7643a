package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import w6.c_2

/**
 * Java serialization also writes date and url, so both types must stay Serializable or writing an
 * image fails.
 */
data class PlantNetImage(
    @field:c_2("organ")
    var organ: String,
    @field:c_2("author")
    var author: String,
    @field:c_2("license")
    var license: String,
    @field:c_2("date")
    var date: PlantNetImageDate,
    @field:c_2("url")
    var url: PlantNetUrl,
    @field:c_2("citation")
    var citation: String,
) : Serializable
