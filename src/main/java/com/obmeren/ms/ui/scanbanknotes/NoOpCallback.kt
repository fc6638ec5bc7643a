/*
 * Shared callback that does nothing when invoked.
 */
package com.obmeren.ms.ui.scanbanknotes

@Suppress("FunctionName")
object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
