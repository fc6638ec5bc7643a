package com.obmeren.ms.network.entity.resp

import json.JsonKey

/**
 * list is nullable, so callers must handle null as well as empty.
 */
data class FoodInfoListResp (
    @JsonKey("list") var list:List<FoodInfoItem>?,
    @JsonKey("next_page_no")  val nextPageNo: Int
        )
