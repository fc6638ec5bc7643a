/*
 * Carries an API reply's code, message and payload through the CoroutineResponse interface. A
 * reply counts as successful only when its code equals 0.
 */
package com.obmeren.ms.network.entity

import ixlatix.CoroutineResponse

data class BaseResponse<T>(
    val code: Int,
    val message: String?,
    val data: T?
) : CoroutineResponse<T> {
    companion object {
        const val API_RESULT_OK = 0
    }

    override fun code(): Int = code

    override fun msg(): String? = message

    override fun data(): T? = data

    override fun isCodeOk(): Boolean {
        return code == API_RESULT_OK
    }
}
