/*
 * Nothing is mapped here: the class moves the source's terminal event onto a Scheduler. f wraps
 * each observer in a MapObserver and hands it to the source through e. On onComplete or onError,
 * the MapObserver schedules itself with scheduleDirect and swaps the upstream Disposable for the
 * scheduled task, so dispose cancels a delivery that has not run yet. run then calls onError or
 * onComplete on the scheduler's thread.
 */
package app.rx;

import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import app.reactive.schedulers.TargetScheduler;

import com.google.gson.internal.y_2;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableMap extends y_2 {
    public final y_2 source;

    public final Scheduler mapper;

    public ObservableMap(y_2 source, TargetScheduler function) {

        this.source = source;
        this.mapper = function;
    }

    public static final class MapObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable{
        public final CompletableObserver downstream;

        public final Scheduler mapper;

        public Throwable error;

        public MapObserver(CompletableObserver downstream, Scheduler function) {
            super();
            this.downstream = downstream;
            this.mapper = function;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // setOnce keeps only the first Disposable, so the downstream is told about this
            // observer once.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }


        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final void onComplete() {
            DisposableHelper.replace(this, mapper.scheduleDirect(this));
        }

        @Override
        public final void onError(Throwable th) {
            // The error is stored before scheduling so that run, on the scheduler's thread, can
            // pick it up; a null field there means completion.
            error = th;
            DisposableHelper.replace(this, mapper.scheduleDirect(this));
        }

        @Override
        public final void run() {
            Throwable th = this.error;
            CompletableObserver downstream;
            if (th != null) {
                // Cleared before delivery so the stored Throwable is not kept after it has been
                // handed on.
                error = null;
                downstream= this.downstream;
                downstream.onError(th);
            } else {
                downstream = this.downstream;
                downstream.onComplete();
            }
        }
    }

    @Override
    public final void f(CompletableObserver observer) {
        MapObserver parent = new MapObserver(observer,mapper);
        source.e(parent);
    }
}
