/*
 * Runs a PushOnSubscribe against a fresh CreateEmitter on each call to f. The emitter reaches the
 * observer through onSubscribe before the source runs, so the observer can dispose it early. A
 * throw from the source goes to the observer, or to RxJavaPlugins.onError once the emitter is
 * disposed. The emitter keeps its own Disposable slot, which both dispose and the error path mark
 * as DISPOSED.
 */
package app.rx;

import app.account.AccountUtils;
import app.push.PushOnSubscribe;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import com.google.gson.internal.y_2;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableCreate extends y_2 {

    public final CompletableOnSubscribe source;

    public ObservableCreate(PushOnSubscribe source) {
        this.source = source;
    }


    @Override
    public final void f(CompletableObserver observer) {
        CreateEmitter parent = new CreateEmitter(observer);
        observer.onSubscribe(parent);
        try {
            ((PushOnSubscribe) source).subscribe(parent);
        } catch (Throwable e) {
            // The error is passed to AccountUtils.throwIfFatal before any delivery is tried.
            AccountUtils.throwIfFatal(e);
            // Deliver the error downstream only if the emitter was not disposed yet,
            // otherwise hand it to the global error handler.
            Object current = parent.get();
            DisposableHelper disposed = DisposableHelper.DISPOSED;
            Disposable previous;
            boolean delivered;
            // getAndSet marks the emitter disposed, so the error is delivered at most once. A
            // Disposable already held in the slot is disposed after onError, even when onError
            // throws.
            if (current != disposed && (previous = parent.getAndSet(disposed)) != disposed) {
                try {
                    parent.downstream.onError(e);
                } finally {
                    if (previous != null) {
                        previous.dispose();
                    }
                }
                delivered = true;
            } else {
                delivered = false;
            }
            if (!delivered) {
                RxJavaPlugins.onError(e);
            }
        }
    }

    public static final class CreateEmitter extends AtomicReference<Disposable> implements CompletableEmitter, Disposable {
        public final CompletableObserver downstream;

        public CreateEmitter(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final String toString() {
            // Prints the slot's current value, for example CreateEmitter{null} while nothing is
            // stored.
            return String.format("%s{%s}", CreateEmitter.class.getSimpleName(), super.toString());
        }
    }
}
