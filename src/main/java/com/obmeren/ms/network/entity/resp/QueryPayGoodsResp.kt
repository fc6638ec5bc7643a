/*
 * Maps the JSON key list onto goods, a nullable ProductGoods list.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

data class QueryPayGoodsResp(
    @SerializedName(value = "list")
    val goods: ArrayList<ProductGoods>?
)
