/*
 * Wraps the user_power JSON object so Gson can deserialize it into UserPower.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

data class UserPowerResp(
    @SerializedName("user_power")
    var userPower: UserPower
)
