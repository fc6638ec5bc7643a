package ixlatix

/**
 * What a server reply tells Api2: its code, message and payload, and whether the code means
 * success. BaseResponse (the {code, message, data} envelope) and FoodsResp implement it.
 */
interface CoroutineResponse<T> {
    fun code(): Int

    fun msg(): String?

    fun data(): T?

    fun isCodeOk(): Boolean
}
