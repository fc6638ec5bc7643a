package com.obmeren.ms.network.entity.resp

import json.JsonKey

/**
 * JSON keys sign_key, encryp_buffer and app_conf map to differently named properties.
 */
data class EncrypDataResp(
    @JsonKey("sign_key") var signKey:String,
    @JsonKey("encryp_buffer") var encrypBuffer:String,
    @JsonKey("app_conf") var appConfig:AppConfig

)
