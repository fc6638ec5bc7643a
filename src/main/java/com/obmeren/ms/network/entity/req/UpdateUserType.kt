/*
 * Wraps one integer user_type, which defaults to 0 when not supplied.
 */
package com.obmeren.ms.network.entity.req

data class UpdateUserType(
    val user_type: Int = 0,
)
