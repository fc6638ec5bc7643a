package com.obmeren.ms.network.news.entity

import w6.c_2

/**
 * Pairs a Long dayTime with the news list that belongs to it.
 */
data class PaperNewsForDayEntity (
    @c_2("day_time")
    val dayTime: Long ,
    @c_2("list")
    val list: ArrayList<NewsInfo>
)
