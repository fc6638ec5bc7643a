/*
 * Holds a single Long news_id, keeping the snake_case field name.
 */
package com.obmeren.ms.network.news.entity

data class NewsInfoReq(
    val news_id: Long
)
