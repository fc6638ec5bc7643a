package com.obmeren.ms.network.entity.resp

import w6.JsonKey

/**
 * The JSON key "list" fills goods, which may be null.
 */
data class QueryPayGoodsResp(
    @JsonKey(value = "list")
    val goods: ArrayList<ProductGoods>?
)
