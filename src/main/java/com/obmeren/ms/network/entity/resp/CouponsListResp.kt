/*
 * Gson response body wrapping a coupon list, which may be null.
 */
package com.obmeren.ms.network.entity.resp

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class CouponsListResp(@field:SerializedName("list") val list: ArrayList<CouponsItem>?)
