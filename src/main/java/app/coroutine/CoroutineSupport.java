/*
 * Subclass of CoroutineSupportBase adding a single static method that touches
 * CoroutineSingletons.COROUTINE_SUSPENDED.
 */
package app.coroutine;

import org.jetbrains.annotations.NotNull;

public class CoroutineSupport extends CoroutineSupportBase {
    @NotNull
    public static final void getCOROUTINE_SUSPENDED() {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
