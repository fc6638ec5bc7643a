package com.obmeren.ms.network.news.entity

import w6.c_2

/**
 * newsInfo is non-null and has no default, so it must always be supplied.
 */
data class NewsInfoResp(
    @c_2("news_info")
    val newsInfo: NewsInfo
)
