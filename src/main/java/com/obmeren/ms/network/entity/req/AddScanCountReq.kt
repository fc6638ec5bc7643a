/*
 * Immutable request payload carrying one required integer type value.
 */
package com.obmeren.ms.network.entity.req

data class AddScanCountReq(
    val type: Int
)
