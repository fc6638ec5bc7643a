/*
 * Wraps the AppConfig that Gson reads from the app_conf JSON key.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

data class ConfigResp(
    @SerializedName("app_conf")
    var appConfig: AppConfig
)
