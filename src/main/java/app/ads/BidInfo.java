/*
 * Immutable bid record of a price, a bid id and the listener to notify; the no-argument form gives
 * price 0.0 with a null id and listener.
 */
package app.ads;

public final class BidInfo {
    public final double price;
    public final AdEventListener2 listener;
    public final String bidId;

    public BidInfo() {
        this(0.0d, null, null);
    }

    public BidInfo(final double d, final String s, final AdEventListener2 adEventListener2) {
        this.price=d;
        this.bidId=s;
        this.listener=adEventListener2;
    }



}
