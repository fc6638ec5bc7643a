/*
 * Maps the JSON key website_list onto list, which stays nullable when that value is null.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

data class ShopWebsiteResp(
    @SerializedName("website_list")
    var list: ArrayList<ShopWebsite>?
)
