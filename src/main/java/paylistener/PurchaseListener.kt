package paylistener

import com.obmeren.googlepay.model.AckGoogleParams

/** Hears how one purchase ends: checked by the server, cancelled, or failed. */
interface PurchaseListener {
    fun onServerConfirmed(success: Boolean, params: AckGoogleParams)
    fun onCancel()
    fun onPayFailed(code: Int, subCode: Int)

    /** Play Billing reported the purchase; the order check is still to come. */
    fun onPurchased() {}

    /** The purchase failed: code is the app's (-1 connection, -1001 restore, -1003 pending ...), subCode Play's. */
    fun onFailure(code: Int, subCode: Int) = onPayFailed(code, subCode)

    /** The order check answered for a purchase. */
    fun onAcknowledged(success: Boolean, params: AckGoogleParams) = onServerConfirmed(success, params)
}
