/*
 * Gson reads the JSON key list into PaperNewsForDayEntity groups, each with dayTime.
 */
package com.obmeren.ms.network.news.entity

import com.google.gson.annotations.SerializedName

data class PaperNewsForDayResp(
    @SerializedName("list")
    val list: ArrayList<PaperNewsForDayEntity>
)
