/*
 * Pairs a Plant with an IdentifyPlantNetResp in one Serializable holder.
 */
package com.obmeren.ms.model.plant

import com.obmeren.ms.network.entity.resp.IdentifyPlantNetResp
import java.io.Serializable

data class PlantHelper(
    var plant: Plant,
    var identifyPlantNetResp: IdentifyPlantNetResp
) : Serializable
