package com.obmeren.ms.network.entity.resp

import ixlatix.CoroutineResponse
import w6.c_2
import java.io.Serializable

data class IdentifyPlantNetResp(
    @c_2("query")
    var query: PlantNetQuery,

    @c_2("language")
    var language: String,

    @c_2("preferedReferential")
    var preferedReferential: String,

    @c_2("bestMatch")
    var bestMatch: String,

    @c_2("results")
    var results: List<PlantNetResults>,

    @c_2("version")
    var version: String,

    @c_2("remainingIdentificationRequests")
    var remainingIdentificationRequests: Int,
) : Serializable, CoroutineResponse<IdentifyPlantNetResp> {
    /**
     * Always true, because code() returns a fixed 0 and msg() always returns empty, so no error is
     * ever reported through these.
     */
    override fun isCodeOk(): Boolean {
        return code() == 0
    }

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
