/*
 * Gson fills newsInfo from the JSON key news_info as one NewsInfo.
 */
package com.obmeren.ms.network.news.entity

import com.google.gson.annotations.SerializedName

data class NewsInfoResp(
    @SerializedName("news_info")
    val newsInfo: NewsInfo
)
