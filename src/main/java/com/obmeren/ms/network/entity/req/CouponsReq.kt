/*
 * Carries one required integer type, the same shape as AddScanCountReq.
 */
package com.obmeren.ms.network.entity.req

data class CouponsReq(
    val type: Int
)
