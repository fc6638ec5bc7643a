/*
 * Holds a deep link string with channel and camp values, all three required.
 */
package com.obmeren.ms.network.entity.req

data class DeepLinkReq(
    val deep_link: String,
    val channel: String,
    val camp: String,
)
