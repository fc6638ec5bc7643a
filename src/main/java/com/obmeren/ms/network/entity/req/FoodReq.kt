package com.obmeren.ms.network.entity.req

/**
 * 菜谱
 */
data class FoodReq(
   val page_no:Int
)
