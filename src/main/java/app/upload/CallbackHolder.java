/*
 * Holds a single NetworkRetryCallback for other code to set and read.
 */
package app.upload;

public final class CallbackHolder {
    public NetworkRetryCallback networkCallback;
}
