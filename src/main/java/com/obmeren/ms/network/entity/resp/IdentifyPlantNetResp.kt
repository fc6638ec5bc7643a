/*
 * Maps a plant identification reply and adapts it to CoroutineResponse as a success that cannot
 * fail: the code is fixed at zero, and data hands back the object itself.
 */
package com.obmeren.ms.network.entity.resp

import ixlatix.CoroutineResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IdentifyPlantNetResp(
    @SerializedName("query")
    var query: PlantNetQuery,

    @SerializedName("language")
    var language: String,

    @SerializedName("preferedReferential")
    var preferedReferential: String,

    @SerializedName("bestMatch")
    var bestMatch: String,

    @SerializedName("results")
    var results: List<PlantNetResults>,

    @SerializedName("version")
    var version: String,

    @SerializedName("remainingIdentificationRequests")
    var remainingIdentificationRequests: Int,
) : Serializable, CoroutineResponse<IdentifyPlantNetResp> {
    /**
     * Passes every time, since code() below returns zero unconditionally.
     */
    override fun isCodeOk(): Boolean {
        return code() == 0
    }

    /**
     * The parsed body is already the payload, so no unwrapping happens.
     */
    override fun data(): IdentifyPlantNetResp {
        return this
    }

    override fun msg(): String {
        return ""
    }

    override fun code(): Int {
        return 0
    }

}
