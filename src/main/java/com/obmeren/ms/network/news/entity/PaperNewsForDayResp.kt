package com.obmeren.ms.network.news.entity

import w6.c_2

/**
 * Each element carries its own dayTime and its own non-null news list.
 */
data class PaperNewsForDayResp(
    @c_2("list")
    val list: ArrayList<PaperNewsForDayEntity>
)
