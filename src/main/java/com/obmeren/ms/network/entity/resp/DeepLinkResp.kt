/*
 * Deep link response carrying a single integer read from page_id.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

data class DeepLinkResp(@field:SerializedName("page_id") var pageId: Int)
