/*
 * Collects func_id, sub_type, code, name and desc; is_find defaults to 0.
 */
package com.obmeren.ms.network.entity.req

data class ScannerBoxReq(
    val func_id: Int,
    val sub_type: String,
    val code: String,
    val name: String,
    val desc: String,
    val is_find:Int = 0
)
