package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import w6.c_2

/**
 * Declared as a non-null String, so callers read id without null checks.
 */
data class PlantNetGbif(
    @field:c_2("id")
    var id: String
) : Serializable
