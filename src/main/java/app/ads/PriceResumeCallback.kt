/*
 * When invoked, resumes the continuation with whatever priceRef holds at that moment, null
 * included, as a successful result.
 */
package app.ads

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

internal class PriceResumeCallback(
    private val continuation: Continuation<Double?>,
    private val priceRef: Ref.ObjectRef<Double?>
) : () -> Unit {
    override fun invoke() {
        continuation.resumeWith(Result.success(priceRef.element))
    }
}
