/*
 * Fits a product lookup result to CoroutineResponse: a status of exactly "success" gives code 0,
 * and any other value gives -1.
 */
package com.obmeren.ms.network.entity.resp

import ixlatix.CoroutineResponse

data class FoodsResp(
    val code: String,
    val product: Product,
    val status: String
) : CoroutineResponse<FoodsResp> {

    override fun code(): Int = if (isCodeOk()) 0 else -1

    override fun data(): FoodsResp = this

    override fun isCodeOk(): Boolean =  status == "success"

    override fun msg(): String = toString()

}
