package com.obmeren.ms.network.entity.resp

import w6.c_2

/**
 * Only page_id is mapped here, and pageId stays mutable afterwards.
 */
data class DeepLinkResp(@field:c_2("page_id") var pageId: Int)
