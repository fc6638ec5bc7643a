package com.obmeren.ms.network.entity.resp

import json.JsonKey

/**
 * Wraps the user_power object of the response body.
 */
data class UserPowerResp(
    @JsonKey("user_power")
    var userPower: UserPower
)
