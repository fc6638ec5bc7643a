package com.obmeren.ms.network.entity.resp

import java.io.Serializable
import w6.c_2

/**
 * Serializable, and its single String field is Serializable too, so Java serialization accepts it.
 */
data class PlantNetPowo(
    @field:c_2("id")
    var id: String
) : Serializable
