/*
 * Wraps a WeatherDetail in the field detail, which may be null.
 */
package com.obmeren.ms.network.news.entity

data class WeatherDetailResp(
    val detail: WeatherDetail?,
)
