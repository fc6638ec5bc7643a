/*
 * Pairs a func_id with an integer count; neither has a default.
 */
package com.obmeren.ms.network.entity.req

data class ScannerStatReq(
    val func_id: Int,
    val count: Int
)
