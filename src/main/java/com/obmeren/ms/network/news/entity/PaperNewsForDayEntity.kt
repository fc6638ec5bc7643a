/*
 * Gson maps the key day_time to a Long and the key list to NewsInfo items.
 */
package com.obmeren.ms.network.news.entity

import com.google.gson.annotations.SerializedName

data class PaperNewsForDayEntity (
    @SerializedName("day_time")
    val dayTime: Long ,
    @SerializedName("list")
    val list: ArrayList<NewsInfo>
)
