package com.obmeren.ms.network.news.entity

/**
 *  iso: 行政编码
 *  admin_name_ascii:  重点城市，实际是省
 *  city_name_ascii: 城市
 *  sub_city_name_ascii: 2级别城市
 */
data class LocationReqInfo (
    val  lat: Double? = null,
    val  lon: Double? = null,
    val iso: String = "",
    val admin_name_ascii: String = "",
    var city_name_ascii: String = "",
    val sub_city_name_ascii: String = "",
)
