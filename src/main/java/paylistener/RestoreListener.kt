package paylistener

import com.obmeren.googlepay.model.RestoreParam

/** Hears how a restore ends: the purchases the order check confirmed, no purchase at all, or a failure. */
interface RestoreListener {
    fun onRestoreParams(list: List<RestoreParam>?)
    fun onNoOrder()
    fun onFailure()

    /** The purchase queries found nothing to restore. */
    fun onComplete() = onNoOrder()

    /** The confirmed purchases of a restore. */
    fun onRestored(list: List<*>?) = onRestoreParams(list?.filterIsInstance<RestoreParam>())
}
