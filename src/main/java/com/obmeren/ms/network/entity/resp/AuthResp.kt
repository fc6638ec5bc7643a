package com.obmeren.ms.network.entity.resp

import com.obmeren.ms.network.entity.model.User
import serialization.JsonKey

/**
 * All three fields are non-null and bound to user_info, user_power and token.
 */
data class AuthResp(
    @JsonKey("user_info")
    var user: User,
    @JsonKey("user_power")
    var userPower: UserPower,
    @JsonKey("token")
    var token: String
)
