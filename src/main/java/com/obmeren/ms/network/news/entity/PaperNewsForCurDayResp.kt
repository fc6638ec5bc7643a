package com.obmeren.ms.network.news.entity

import w6.c_2

/**
 * Unlike NewsInfoListResp, list here is non-null and has no default.
 */
data class PaperNewsForCurDayResp(
    @c_2("list")
    val list: ArrayList<NewsInfo>
)
