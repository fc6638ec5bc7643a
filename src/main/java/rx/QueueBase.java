/*
 * Base for fusable queue disposables that keep their state in the inherited AtomicInteger and
 * refuse offer, since fused queues are only drained.
 */
package rx;

import io.reactivex.internal.fuseable.QueueDisposable;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class QueueBase<T> extends AtomicInteger implements QueueDisposable<T> {
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
