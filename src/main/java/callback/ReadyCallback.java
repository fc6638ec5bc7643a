/*
 * Callback that reports progress as an int and then a ready signal.
 */
package callback;

public interface ReadyCallback {

    void isReady();

    void onProgress(int progress);
}
