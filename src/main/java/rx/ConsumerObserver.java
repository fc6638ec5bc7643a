/*
 * Adapts an Observer to plain callbacks: values go to onNextAction, while error, completion and
 * subscription use the EmptyFunctions defaults. The upstream Disposable lives in this
 * AtomicReference, and the event methods check it against DISPOSED, so after a terminal event or
 * dispose later values are dropped and errors go to RxJavaPlugins. A callback that throws in
 * onNext or onSubscribe disposes upstream and is routed through onError.
 */
package rx;

import app.func.Action;
import app.func.Consumer2;
import app.functions.EmptyFunctions;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observer;
import utils.AccountUtils;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
    public final Consumer2<? super T> onNextAction;
    public final Consumer2<? super Throwable> onErrorAction;
    public final Action onCompleteAction;
    public final Consumer2<? super Disposable> onSubscribeAction;

    public ConsumerObserver(Consumer2<? super T> onNextAction1) {
        super();
        Consumer2<? super Throwable> onErrorAction = EmptyFunctions.errorConsumer;
        Action completeAction = EmptyFunctions.emptyAction;
        Consumer2<? super Disposable> consumerObserver = EmptyFunctions.emptyConsumer;
        this.onNextAction = onNextAction1;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = completeAction;
        this.onSubscribeAction = consumerObserver;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Only the first subscription runs onSubscribeAction; a failure there disposes the new
        // upstream and reports through onError.
        if (DisposableHelper.setOnce(this, disposable)) {
            try {
                onSubscribeAction.accept(this);
            } catch (Throwable throwable) {
                AccountUtils.throwIfFatal(throwable);
                disposable.dispose();
                onError(throwable);
            }
        }
    }

    @Override
    public final void onNext(T value) {
        // Values arriving after termination or dispose are ignored.
        if (!isDisposed()) {
            Throwable error;
            try {
                onNextAction.accept(value);
            } catch (Throwable caught) {
                error = caught;
                AccountUtils.throwIfFatal(error);
                // Disposes the upstream object itself, not this reference, so onError still finds
                // isDisposed false and runs onErrorAction; the same holds for the dispose in
                // onSubscribe.
                Disposable upstream = get();
                upstream.dispose();
                onError(error);
            }
        }
    }

    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final void onComplete() {
        if (!isDisposed()) {
            // DISPOSED is set before the action runs, so a second terminal event raised from
            // inside the action is dropped.
            lazySet(DisposableHelper.DISPOSED);
            Action com = onCompleteAction;
            try {
                com.run();
            } catch (Throwable compl) {
                AccountUtils.throwIfFatal(compl);
                RxJavaPlugins.onError(compl);
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // An error after termination or dispose is not swallowed; it goes to
        // RxJavaPlugins.onError.
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            Consumer2<? super Throwable> cons = onErrorAction;
            try {
                cons.accept(throwable);
            } catch (Throwable throwable2) {
                AccountUtils.throwIfFatal(throwable2);
                // When the error consumer itself throws, the original and the new error are
                // reported together as one CompositeException.
                CompositeException exception = new CompositeException(throwable, throwable2);
                RxJavaPlugins.onError(exception);
            }
        } else RxJavaPlugins.onError(throwable);
    }
}
