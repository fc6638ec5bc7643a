/*
 * Gson reads the JSON result field into this response's single string.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

data class FeedbackResp(
    @SerializedName("result") var result:String
)
