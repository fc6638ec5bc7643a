/*
 * TimerTask that runs one of three actions on an untyped target, chosen by its type code.
 */
package app.ads;

import java.util.TimerTask;

public final class TimeoutTask extends TimerTask {
    public final int type;
    /**
     * Cast to BidManager, BaseAdLoader2 or AdLoader2 according to type, so a mismatched pair
     * throws ClassCastException only when the timer fires.
     */
    public final Object target;

    public TimeoutTask(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    // type 0 expires old bids, 1 relaunches a load, anything else reports a show timeout
    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ((BidManager) target).expireOldEntries();
                return;
            case 1:
                ((BaseAdLoader2) target).launchLoad(true);
                return;
            default:
                ((AdLoader2) target).onError(-20013, "ERROR_AD_SHOW_TIME_OUT");
                return;
        }
    }
}
