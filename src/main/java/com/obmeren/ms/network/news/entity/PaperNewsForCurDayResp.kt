/*
 * Gson reads the JSON key list into an ArrayList of NewsInfo items.
 */
package com.obmeren.ms.network.news.entity

import com.google.gson.annotations.SerializedName

data class PaperNewsForCurDayResp(
    @SerializedName("list")
    val list: ArrayList<NewsInfo>
)
