package com.obmeren.ms.network.entity.resp

import json.JsonKey

/**
 * Holds the server's result field as a plain, non-null string.
 */
data class FeedbackResp(
    @JsonKey("result") var result:String
)
