/*
 * Response pairing coupon type entries with a coupon list; either list may be null.
 */
package com.obmeren.ms.network.entity.resp

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class CouponsTypeList(
    @field:SerializedName("type_list") val typeList: ArrayList<TypeItem>?,
    @field:SerializedName("list") val list: ArrayList<CouponsItem>?
)
