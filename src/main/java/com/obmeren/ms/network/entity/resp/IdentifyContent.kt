package com.obmeren.ms.network.entity.resp

import w6.c_2
import java.io.Serializable

/**
 * Every field is non-null and mutable; nothing here checks that minYear is at most maxYear.
 */
data class IdentifyContent(
    @c_2("id")
    var id: Int,

    @c_2("title")
    var title: String,

    @c_2("category")
    var category: String,

    @c_2("issuer")
    var issuer: Issuer,

    @c_2("min_year")
    var minYear: Int,

    @c_2("max_year")

    var maxYear: Int,

    @c_2("obverse_thumbnail")

    var obverseThumbnail: String,

    @c_2("reverse_thumbnail")

    var reverseThumbnail: String,

    @c_2("similarity_distance")
    var similarityDistance: Double,
) : Serializable
