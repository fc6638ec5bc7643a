/*
 * Timer task that fails its loader with code -10004 when the loader is still in OM_PENDING as the
 * timer fires; in any other state it does nothing.
 */
package app.ads;

import java.util.TimerTask;

public final class LoadTimeoutTask extends TimerTask {
    public final AdLoader2 owner;

    public LoadTimeoutTask(AdLoader2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdLoader2 owner = this.owner;
        if (owner.state == LoadState.OM_PENDING) {
            owner.reportError(-10004, "ERROR_LOAD_TIME_OUT");
        }
    }
}
