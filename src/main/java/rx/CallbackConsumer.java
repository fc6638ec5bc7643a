/*
 * Observes a Completable and runs one of two callbacks when it terminates: the Action on
 * completion or the error consumer on failure. The upstream Disposable is held in this
 * AtomicReference, and either terminal event replaces it with DISPOSED so isDisposed reports true.
 * Its own accept wraps a Throwable in OnErrorNotImplementedException for the global handler, which
 * lets it serve as a default error consumer.
 */
package rx;

import app.func.Action;
import app.func.Consumer2;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.CompletableObserver;
import utils.AccountUtils;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackConsumer extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Consumer2 {
    public final Consumer2<? super Throwable> onErrorAction;
    public final Action onCompleteAction;

    public CallbackConsumer(Action onCompleteAction2, Consumer2 onErrorAction2) {
        this.onErrorAction = onErrorAction2;
        this.onCompleteAction = onCompleteAction2;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // setOnce refuses a second subscription and disposes the extra disposable.
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onComplete() {
        try {
            this.onCompleteAction.run();
        } catch (Throwable throwable) {
            // A throw from the completion action passes through AccountUtils.throwIfFatal and then
            // goes to RxJavaPlugins.onError, since this observer has no downstream to report to.
            AccountUtils.throwIfFatal(throwable);
            RxJavaPlugins.onError(throwable);
        }
        // lazySet only marks this observer finished; upstream is not disposed because it has
        // already terminated.
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public final void onError(Throwable throwable) {
        try {
            onErrorAction.accept(throwable);
        } catch (Throwable throwable2) {
            AccountUtils.throwIfFatal(throwable2);
            RxJavaPlugins.onError(throwable2);
        }
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public final void accept(Object value) {
        Throwable t = (Throwable)value;
        RxJavaPlugins.onError(new OnErrorNotImplementedException(t));
    }
}
