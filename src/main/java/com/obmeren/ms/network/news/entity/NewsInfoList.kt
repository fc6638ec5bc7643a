package com.obmeren.ms.network.news.entity

/**
 * @param type 表示新闻类型
 */
data class NewsInfoList(
    val type: Int,
    val token: String ?
)
