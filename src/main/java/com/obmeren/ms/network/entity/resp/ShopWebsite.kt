/*
 * Holds one shop website entry: a numeric id, a name, an icon URL and a jump URL.
 */
package com.obmeren.ms.network.entity.resp

data class ShopWebsite(
    val id: Int,
    val website_name: String,
    val icon_url: String,
    val jump_url: String
)
