/*
 * Base for RxJava 2 operators that sit between an upstream source and a downstream Observer while
 * presenting themselves as a fusable queue. onSubscribe validates the upstream, keeps it as queue
 * when it supports fusion, then passes itself downstream. clear and isEmpty delegate to that
 * queue, and the done flag lets only the first terminal event reach downstream.
 */
package rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observer;

public abstract class BasicFuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {
    public final Observer<? super R> downstream;

    public boolean done;

    public QueueDisposable<T> queue;

    public Disposable upstream;

    public BasicFuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void clear() {
        // Only valid after onSubscribe received a QueueDisposable upstream, since queue stays null
        // otherwise; isEmpty has the same precondition.
        queue.clear();
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        // A fused queue is filled from upstream and only drained downstream, so offering is
        // refused.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public final void onError(Throwable throwable) {
        if (done) {
            // An error after termination goes to the global RxJavaPlugins handler instead of
            // downstream.
            RxJavaPlugins.onError(throwable);
        } else {
            done = true;
            downstream.onError(throwable);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // validate rejects a second subscription, so upstream and queue are set at most once.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            if (disposable instanceof QueueDisposable) {
                this.queue = (QueueDisposable<T>) disposable;
            }
            downstream.onSubscribe(this);
        }
    }
}
