/*
 * Wraps a source with side-effect hooks for each event. This constructor sets only the
 * subscription hook, using the given PushSubscribeConsumer, and gives every other hook the empty
 * consumer or action from EmptyFunctions. f wraps each observer in a DoOnEachObserver, which reads
 * the hooks from its enclosing instance. The observer runs the subscription hook before passing
 * itself downstream, and runs the terminal hooks before forwarding onError or onComplete, with the
 * finally hook after. An upstream marked DISPOSED counts as finished, so later events are dropped
 * or sent to RxJavaPlugins.onError.
 */
package app.rx;

import app.account.AccountUtils;
import app.func.Action;
import app.func.Consumer;
import app.functions.EmptyFunctions;
import app.push.PushSubscribeConsumer;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import com.google.gson.internal.y_2;

public final class ObservableDoOnEach extends y_2 {
    public final y_2 source;

    public final Consumer<? super Disposable> onSubscribe;
    public final Consumer<? super Throwable> onError;

    public final Action onComplete;
    public final Action onAfterTerminate;
    public final Action onFinally;
    public final Action onDispose;

    public ObservableDoOnEach(ObservableCreate source, PushSubscribeConsumer delegateEventSubscription) {
        EmptyFunctions.EmptyConsumer emptyConsumer = EmptyFunctions.emptyConsumer;
        EmptyFunctions.EmptyAction noOpAction = EmptyFunctions.emptyAction;
        this.source = source;
        this.onSubscribe = delegateEventSubscription;
        this.onError = emptyConsumer;
        this.onComplete = noOpAction;
        this.onAfterTerminate = noOpAction;
        this.onFinally = noOpAction;
        this.onDispose = noOpAction;

    }

    public final class DoOnEachObserver implements CompletableObserver, Disposable {

        public final CompletableObserver downstream;

        public Disposable upstream;

        public DoOnEachObserver(CompletableObserver actual) {
            this.downstream = actual;
        }

        @Override
        public final void onSubscribe(Disposable d) {

            final CompletableObserver actual = downstream;
            try {
                // If the hook throws, the upstream is disposed and marked DISPOSED. The observer
                // then gets EmptyDisposable and the error, so it still sees onSubscribe before
                // onError, and later terminal events from the upstream are ignored.
                onSubscribe.accept(d);
            } catch (Throwable ex) {
                AccountUtils.throwIfFatal(ex);
                d.dispose();
                upstream = DisposableHelper.DISPOSED;
                actual.onSubscribe(EmptyDisposable.INSTANCE);
                actual.onError(ex);
                return;
            }

            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                actual.onSubscribe(this);
            }
        }

        @Override
        public final void onError(Throwable error) {
            final CompletableObserver actual = downstream;
            ObservableDoOnEach parent = ObservableDoOnEach.this;

            // In this code the upstream becomes DISPOSED only when the subscription hook threw, so
            // the observer has already had an error and this one goes to the global handler.
            if (upstream == DisposableHelper.DISPOSED) {
                RxJavaPlugins.onError(error);
                return;
            }

            try {
                parent.onError.accept(error);
                parent.onAfterTerminate.run();
            } catch (Throwable ex) {
                AccountUtils.throwIfFatal(ex);
                // A throw from either hook is joined to the original error as a
                // CompositeException, so the observer receives both.
                error = new CompositeException(error, ex);
            }

            actual.onError(error);

            try {
                parent.onFinally.run();
            } catch (Throwable ex) {
                AccountUtils.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public final void onComplete() {
            final CompletableObserver actual = downstream;
            ObservableDoOnEach parent = ObservableDoOnEach.this;

            if (upstream == DisposableHelper.DISPOSED) {
                return;
            }

            try {
                parent.onComplete.run();
                parent.onAfterTerminate.run();
            } catch (Throwable ex) {
                AccountUtils.throwIfFatal(ex);
                // A hook failure replaces completion: the observer gets the hook's error instead
                // of onComplete, and the finally hook is skipped.
                actual.onError(ex);
                return;
            }
            actual.onComplete();

            try {
                parent.onFinally.run();
            } catch (Throwable e) {
                AccountUtils.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public final void dispose() {
            try {
                // The dispose hook runs before the upstream is cancelled. Its throw goes to
                // RxJavaPlugins.onError, so the upstream is still disposed.
                onDispose.run();
            } catch (Throwable ex) {
                AccountUtils.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
            upstream.dispose();
        }

    }

    @Override
    public final void f(CompletableObserver observer) {
        DoOnEachObserver parent = new DoOnEachObserver(observer);
        source.e(parent);
    }
}
