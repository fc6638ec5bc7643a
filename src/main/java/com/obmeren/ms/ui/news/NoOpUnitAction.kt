/*
 * Shared callback that does nothing, for calls that require a () -> Unit.
 */
package com.obmeren.ms.ui.news

object NoOpUnitAction : () -> Unit {
    override fun invoke() {
    }
}
