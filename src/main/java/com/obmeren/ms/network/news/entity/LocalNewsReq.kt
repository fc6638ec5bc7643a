package com.obmeren.ms.network.news.entity

/**
 * Request of the local news list: the page token of the previous page (null for the first) and
 * the place the news is for.
 */
data class LocalNewsReq(
    val token: String?,
    val lat: Double?,
    val lon: Double?
)
