/*
 * Wraps a source so that one run of a finally action follows its observer's events. f wraps each
 * observer in a DoFinallyObserver and hands it to the source through e. The wrapper forwards
 * onError and onComplete downstream first and then runs the action; dispose cancels the upstream
 * and then runs it as well. Its AtomicInteger value is the guard: 0 until the action has started,
 * 1 after.
 */
package app.rx;

import app.account.AccountUtils;
import app.func.Action;
import app.push.PushFinallyAction;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import com.google.gson.internal.y_2;

import java.util.concurrent.atomic.AtomicInteger;

public final class ObservableDoFinally extends y_2 {
    public final y_2 source;
    public final Action onFinally;
    public ObservableDoFinally(ObservableDoOnEach observable, PushFinallyAction finish){
        source = observable;
        onFinally = finish;
    }

    @Override
    public final void f(CompletableObserver observer) {
        DoFinallyObserver parent = new DoFinallyObserver(observer, onFinally);
        source.e(parent);
    }

    public static final class DoFinallyObserver extends AtomicInteger implements CompletableObserver, Disposable {


        public final CompletableObserver downstream;

        public final Action finallyAction;

        public Disposable upstream;

        public DoFinallyObserver(CompletableObserver downstream, Action finallyAction) {
            this.downstream = downstream;
            this.finallyAction = finallyAction;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // A second Disposable is refused by DisposableHelper.validate, so upstream and the
            // downstream onSubscribe are each set once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
            runFinally();
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
            runFinally();
        }

        @Override
        public final void dispose() {
            upstream.dispose();
            runFinally();
        }

        // Runs the finally action at most once
        public final void runFinally() {
            // For example, onComplete followed by dispose calls this twice, but only the first
            // call wins the 0-to-1 swap. A throw from the action goes to RxJavaPlugins.onError
            // instead of the caller.
            if (compareAndSet(0, 1)) {
                try {
                    finallyAction.run();
                } catch (Throwable e) {
                    AccountUtils.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                }
            }
        }
    }
}
