package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import w6.c_2

/**
 * A lone String id; data class equality compares only this value.
 */
data class PlantNetIucn(
    @field:c_2("id")
    var id: String
) : Serializable
