package pay

import app.util2.Logger
import com.obmeren.googlepay.model.AckGoogleParams

/**
 * Follows purchases after the order check confirmed them and after Play Billing acknowledged them:
 * each purchase token is counted once, however often the two paths report it.
 */
object AckVerifyUtil {
    private val handled = LinkedHashSet<String>()

    /** Runs on the main thread; returns whether this purchase was new. */
    @JvmStatic
    fun processAckHelper(params: AckGoogleParams): Boolean {
        val token = params.purchaseToken ?: return false
        val isNew = synchronized(handled) { handled.add(token) }
        Logger.debug("AckVerifyUtil====${params.productId}===${params.orderId}===new=$isNew", "ScannerLog")
        return isNew
    }
}
