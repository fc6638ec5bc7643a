package com.obmeren.ms.network.news.entity

import w6.c_2

/**
 * token is non-null here, but list may be null as well as empty.
 */
data class NewsInfoListResp(
    @c_2("token")
    val token: String ,
    @c_2("list")
    val list: ArrayList<NewsInfo>?
)
