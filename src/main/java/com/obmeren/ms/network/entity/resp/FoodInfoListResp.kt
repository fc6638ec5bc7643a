/*
 * Holds one page of food items, where list may be null, plus next_page_no.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

data class FoodInfoListResp (
    @SerializedName("list") var list:List<FoodInfoItem>?,
    @SerializedName("next_page_no")  val nextPageNo: Int
        )
