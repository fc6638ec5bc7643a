/*
 * Gson maps the JSON fields sign_key, encryp_buffer and app_conf into this response, with app_conf
 * as a nested AppConfig.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

data class EncrypDataResp(
    @SerializedName("sign_key") var signKey:String,
    @SerializedName("encryp_buffer") var encrypBuffer:String,
    @SerializedName("app_conf") var appConfig:AppConfig

)
