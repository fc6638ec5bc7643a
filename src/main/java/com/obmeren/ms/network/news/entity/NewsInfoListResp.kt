/*
 * Gson maps the JSON keys token and list here, and list may be null.
 */
package com.obmeren.ms.network.news.entity

import com.google.gson.annotations.SerializedName

data class NewsInfoListResp(
    @SerializedName("token")
    val token: String ,
    @SerializedName("list")
    val list: ArrayList<NewsInfo>?
)
