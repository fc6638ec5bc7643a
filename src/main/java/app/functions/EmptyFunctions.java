/*
 * Shared, stateless no-op implementations of Runnable, Action and Consumer, plus a Consumer that
 * reports a Throwable to ErrorHandler; each is exposed as one static instance that any caller can
 * reuse.
 */
package app.functions;

import app.func.Action;
import app.func.Consumer;
import errors.UnhandledError;
import plugins.ErrorHandler;

public final class EmptyFunctions {

    /**
     * A singleton empty Runnable.
     */
    public static final EmptyRunnable emptyRunnable = new EmptyRunnable();

    /**
     * A singleton empty Action.
     */
    public static final EmptyAction emptyAction = new EmptyAction();

    /**
     * A singleton empty Consumer.
     */
    public static final EmptyConsumer emptyConsumer = new EmptyConsumer();

    /**
     * Wraps the throwable in an UnhandledError and passes it to the ErrorHandler.
     */
    public static final ErrorConsumer errorConsumer = new ErrorConsumer();

    /**
     * The argument must be a Throwable, because the cast throws ClassCastException for any other
     * object; it is wrapped in an UnhandledError before it reaches ErrorHandler.onError.
     */
    public static final class ErrorConsumer implements Consumer {
        @Override
        public final void accept(Object o) {
            Throwable throwable = (Throwable) o;
            ErrorHandler.onError(new UnhandledError(throwable));
        }
    }

    /**
     * Ignores every value; its toString gives a readable name for logs.
     */
    public static final class EmptyConsumer implements Consumer<Object> {
        @Override
        public final void accept(Object v) {
        }

        @Override
        public final String toString() {
            return "EmptyConsumer";
        }
    }

    /**
     * Does nothing when run.
     */
    public static final class EmptyAction implements Action {
        @Override
        public final void run() {
        }

        @Override
        public final String toString() {
            return "EmptyAction";
        }
    }

    /**
     * A plain Runnable that does nothing.
     */
    public static final class EmptyRunnable implements Runnable {
        @Override
        public final void run() {
        }

        @Override
        public final String toString() {
            return "EmptyRunnable";
        }
    }
}
