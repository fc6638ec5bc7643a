/*
 * Gson maps snake_case JSON keys onto this user record; joinTime and lastTime are Long timestamps,
 * and isNewUser arrives as an Int rather than a Boolean.
 */
package com.obmeren.ms.network.entity.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("user_id")
    val id: Long,
    @SerializedName("account_type")
    val accountType: Int,
    //用户类型
    @SerializedName("user_type")
    val userType: Int,
    //注册时间
    @SerializedName("reg_time")
    val joinTime: Long,
    //最后登录时间
    @SerializedName("last_time")
    val lastTime: Long,
    //是否新用户
    @SerializedName("is_new_user")
    val isNewUser: Int,
)
