/*
 * Forwards init success and failure to the owning adapter's onInitResult, with an empty message on
 * success.
 */
package app.ads;

public final class ListenerBridge implements InitListener {
    public final AdAdapter owner;

    public ListenerBridge(AdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onInitSuccess() {
        owner.onInitResult(true, "");
    }

    @Override
    public final void onInitFailed(String message) {
        owner.onInitResult(false, message);
    }
}
