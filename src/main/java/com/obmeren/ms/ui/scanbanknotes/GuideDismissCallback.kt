/*
 * Forwards each invocation straight to the wrapped callback.
 */
package com.obmeren.ms.ui.scanbanknotes

@Suppress("FunctionName")
class GuideDismissCallback(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
