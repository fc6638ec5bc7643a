/*
 * Gson maps the user_info, user_power and token JSON keys onto the user, userPower and token
 * properties.
 */
package com.obmeren.ms.network.entity.resp

import com.obmeren.ms.network.entity.model.User
import com.google.gson.annotations.SerializedName

data class AuthResp(
    @SerializedName("user_info")
    var user: User,
    @SerializedName("user_power")
    var userPower: UserPower,
    @SerializedName("token")
    var token: String
)
