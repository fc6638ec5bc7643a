/*
 * Adapts a SingleObserver to a success consumer, with errors going to the EmptyFunctions default
 * error consumer. The upstream Disposable is held in this AtomicReference and replaced by DISPOSED
 * when the result or error arrives. Neither terminal method checks isDisposed before running its
 * consumer.
 */
package rx;

import app.func.Consumer2;
import app.functions.EmptyFunctions;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.SingleObserver;
import utils.AccountUtils;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {
    public final Consumer2<? super T> onSuccessAction;
    public final Consumer2<? super Throwable> onErrorAction;

    public ConsumerSingleObserver(Consumer2<? super T> onSuccess) {
        super();
        Consumer2<? super Throwable> onErrorAction = EmptyFunctions.errorConsumer;
        this.onSuccessAction = onSuccess;
        this.onErrorAction = onErrorAction;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // A second subscription is refused and its disposable disposed.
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
    public final void onError(Throwable throwable) {
        // DISPOSED is set before the consumer runs, so isDisposed already reports true inside the
        // callback.
        lazySet(DisposableHelper.DISPOSED);
        Consumer2<? super Throwable> cons = onErrorAction;
        try {
            cons.accept(throwable);
        } catch (Throwable throwable2) {
            AccountUtils.throwIfFatal(throwable2);
            // If the error consumer throws, both errors reach RxJavaPlugins together as a
            // CompositeException.
            CompositeException exception = new CompositeException(throwable, throwable2);
            RxJavaPlugins.onError(exception);
        }
    }

    @Override
    public final void onSuccess(T value) {
        lazySet(DisposableHelper.DISPOSED);
        Consumer2 cons = onSuccessAction;
        try {
            cons.accept(value);
        } catch (Throwable throwable) {
            AccountUtils.throwIfFatal(throwable);
            // A throw from the success consumer has no downstream to go to, so non-fatal ones are
            // sent to the global handler.
            RxJavaPlugins.onError(throwable);
        }
    }
}
