package com.obmeren.ms.network.news.entity

/**
 * 拉取报纸类型
 */
data class PaperNews(
    val type: Int
)
