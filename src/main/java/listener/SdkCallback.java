package listener;

/**
 * Told by the event SDK when it has finished starting (after init, or once registration is sent).
 */
public interface SdkCallback {
    void onComplete();
}
