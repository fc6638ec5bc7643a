/*
 * Gson reads this response's single JSON field, user_id, into user.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

data class FCMTokenResp (
    @SerializedName("user_id") var user:String
        )
