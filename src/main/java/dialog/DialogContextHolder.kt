package dialog

import android.content.Context

/**
 * Makes a fresh date-time [ConfirmDialog.Builder] for a context (passed to lazy by the caller).
 */
class DialogContextHolder(private val context: Context) : () -> ConfirmDialog.Builder {
    override fun invoke(): ConfirmDialog.Builder = ConfirmDialog.Builder(context)
}
