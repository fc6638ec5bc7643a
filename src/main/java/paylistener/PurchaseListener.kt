package paylistener

import com.obmeren.googlepay.model.AckGoogleParams

/** Hears how one purchase ends: checked by the server, cancelled, or failed. */
interface PurchaseListener {
    fun onServerConfirmed(success: Boolean, params: AckGoogleParams)
    fun onCancel()
    fun onPayFailed(code: Int, subCode: Int)
}
