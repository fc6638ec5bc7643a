/*
 * Holds three identifier strings, each defaulted so callers may pass only some.
 */
package com.obmeren.ms.network.entity.req

data class UpdateAfInfoReq(
    val advertising_id: String = "",
    val appsflyer_id: String = "",
    val firebase_id: String = "",
)
