package com.obmeren.ms.network.entity.resp

import java.util.ArrayList
import w6.c_2

/**
 * The list is nullable, so callers must handle an absent list, not only an empty one.
 */
data class CouponsListResp(@field:c_2("list") val list: ArrayList<CouponsItem>?)
