package app.ads;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * One ad network's SDK as the mediation layer sees it (j_2.a gives one per network id): it starts
 * the SDK once, telling every load that waits on it, and builds the network's bid notices.
 */
public abstract class AdAdapter implements BidTokenProvider {

    public enum InitState {
        NONE,
        INITIALIZING,
        INITIALIZED
    }

    public volatile InitState initState = InitState.NONE;
    /** Loads waiting for the SDK to start. */
    public final CopyOnWriteArrayList<InitListener> listeners = new CopyOnWriteArrayList<>();

    /** Starts the network's SDK; the result comes back through the bridge. */
    public abstract void initialize(@NotNull ListenerBridge bridge);

    public final boolean isInitialized() {
        return initState == InitState.INITIALIZED;
    }

    /** A network can serve its loaded ads once its SDK is started (ItemCache). */
    public final boolean isReady() {
        return isInitialized();
    }

    /**
     * A success marks the SDK started; a failure lets the next load try again. Every waiting load
     * hears the result once.
     */
    public final void onInitResult(boolean success, String message) {
        initState = success ? InitState.INITIALIZED : InitState.NONE;
        ArrayList<InitListener> waiting = new ArrayList<>(listeners);
        listeners.removeAll(waiting);
        for (InitListener listener : waiting) {
            if (success) {
                listener.onInitSuccess();
            } else {
                listener.onInitFailed(message);
            }
        }
    }
}
