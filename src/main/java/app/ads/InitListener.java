/*
 * Callback pair reporting whether an ad network initialized, with a failure reason.
 */
package app.ads;

public interface InitListener {
    void onInitSuccess();
    void onInitFailed(String reason);
}
