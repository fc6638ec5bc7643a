package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import w6.c_2

/**
 * Holds the date twice, as a numeric timestamp and as text; nothing here keeps them consistent.
 */
data class PlantNetImageDate(
    @field:c_2("timestamp")
    var timestamp: Long,
    @field:c_2("string")
    var string: String
) : Serializable
