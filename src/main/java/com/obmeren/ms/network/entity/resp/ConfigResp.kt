package com.obmeren.ms.network.entity.resp

import serialization.JsonKey

/**
 * Wraps the app_conf object, which is non-null here.
 */
data class ConfigResp(
    @JsonKey("app_conf")
    var appConfig: AppConfig
)
