/*
 * A shared callback that takes no arguments and does nothing when invoked.
 */
package com.obmeren.ms.ui.history

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object EmptyAction : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {

    }
}
