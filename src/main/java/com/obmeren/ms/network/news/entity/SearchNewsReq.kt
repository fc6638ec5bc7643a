package com.obmeren.ms.network.news.entity

/**
 * description 新闻搜索
 */
data class SearchNewsReq(
    val top_category_id: Int?,
    val key_word: String?,
    val token: String?,
)
