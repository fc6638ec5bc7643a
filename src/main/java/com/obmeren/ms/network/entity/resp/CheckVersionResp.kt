/*
 * Pairs a need_update flag with optional version details.
 */
package com.obmeren.ms.network.entity.resp

import com.obmeren.ms.network.entity.model.CheckVersionInfo

data class CheckVersionResp(
    val need_update: Int,
    val version: CheckVersionInfo?,
) {

    /**
     * A null version yields false rather than throwing.
     */
    fun hasNewVersion() = version?.hasNewVersion() ?: false
}
