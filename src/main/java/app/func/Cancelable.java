/*
 * Single-method contract for cancelling an operation.
 */
package app.func;

public interface Cancelable {
    void cancel();
}
