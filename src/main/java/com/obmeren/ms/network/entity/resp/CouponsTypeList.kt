package com.obmeren.ms.network.entity.resp

import java.util.ArrayList
import w6.c_2

/**
 * Both lists are nullable, so either one can be absent without the other.
 */
data class CouponsTypeList(
    @field:c_2("type_list") val typeList: ArrayList<TypeItem>?,
    @field:c_2("list") val list: ArrayList<CouponsItem>?
)
