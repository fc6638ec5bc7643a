/*
 * Makes the subscription to a source happen on a Scheduler. f first gives the observer a
 * SubscribeOnObserver, then schedules that observer's run, which hands it to the source through e
 * on the scheduler's thread. Events from the source pass straight through to the observer. The
 * observer's own slot holds the source's Disposable and task holds the scheduled work, so dispose
 * cancels both whether or not the source has started.
 */
package app.rx;

import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

import com.google.gson.internal.y_2;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableSubscribeOn extends y_2 {
    public final y_2 source;

    public final Scheduler subscribeFunction;

    public ObservableSubscribeOn(y_2 source, Scheduler function) {
        this.source = source;
        this.subscribeFunction = function;
    }

    public final static class SubscribeOnObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {
        public final y_2 source;
        public final CompletableObserver downstream;
        public final SequentialDisposable task;
        public SubscribeOnObserver(y_2 source, CompletableObserver observer) {
            downstream = observer;
            this.source = source;
            task = new SequentialDisposable();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }


        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
            task.dispose();
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            downstream.onError(th);
        }

        @Override
        public final void run() {
            // Passes itself, not the downstream, so the source's Disposable lands in this object's
            // slot through onSubscribe.
            source.e(SubscribeOnObserver.this);
        }
    }

    @Override
    public final void f(CompletableObserver observer) {
        SubscribeOnObserver parent = new SubscribeOnObserver(source, observer);
        observer.onSubscribe(parent);
        Disposable scheduled = subscribeFunction.scheduleDirect(parent);
        // If the observer was disposed during onSubscribe above, task is already DISPOSED and
        // replace cancels the scheduled work at once.
        DisposableHelper.replace(parent.task, scheduled);
    }
}
