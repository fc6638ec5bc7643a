package com.obmeren.ms.network.entity.resp

import json.JsonKey

/**
 * The server's user_id field is bound to the property named user.
 */
data class FCMTokenResp (
    @JsonKey("user_id") var user:String
        )
