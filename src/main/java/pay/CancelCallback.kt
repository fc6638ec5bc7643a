/*
 * Zero-argument function over a PayCallback; each call sends one onError.
 */
package pay

/**
 * 以错误码 -1 通知回调
 */
class CancelCallback(private  val callback: PayUtil.PayCallback) : ()->Unit {
    override fun invoke() {
        callback.onError(-1)
    }
}
