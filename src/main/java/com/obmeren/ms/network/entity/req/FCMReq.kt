/*
 * Wraps a single token string with no default, so callers must supply it.
 */
package com.obmeren.ms.network.entity.req

data class FCMReq(
    val token: String
)
