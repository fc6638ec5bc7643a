/*
 * A functional interface, usable as a lambda, that receives a LocationErrorCode.
 */
package listeners;

@FunctionalInterface
public interface ConfirmListener {
    void setConfirmCallback(LocationErrorCode errorCode);
}
