package paylistener

/** Hears whether a purchase was consumed or acknowledged with Play Billing. */
interface AckCallback {
    fun onFailure()
    fun onSuccess()
}
