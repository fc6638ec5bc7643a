package com.obmeren.ms.network.entity.model

import json.JsonKey

/**
 * Fields map from snake_case JSON keys; isNewUser stays an Int, not a Boolean.
 */
data class User(
    @JsonKey("user_id")
    val id: Long,
    @JsonKey("account_type")
    val accountType: Int,
    //用户类型
    @JsonKey("user_type")
    val userType: Int,
    //注册时间
    @JsonKey("reg_time")
    val joinTime: Long,
    //最后登录时间
    @JsonKey("last_time")
    val lastTime: Long,
    //是否新用户
    @JsonKey("is_new_user")
    val isNewUser: Int,
)
