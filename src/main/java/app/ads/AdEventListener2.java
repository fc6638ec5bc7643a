package app.ads;

import app.ads.AdInfo;

public interface AdEventListener2 {
    /**
     * Reports a lost bid with both ads' info and the loss reason.
     */
    void onBidLoss(AdInfo adInfo, AdInfo otherInfo, BidLossReason reason);

    void onBidWin(AdInfo adInfo);

    /** The loaders' names for the two notices (BidResultListener, RemoveEntryCoroutine). */
    default void sendBidLoss(AdInfo adInfo, AdInfo otherInfo, BidLossReason reason) {
        onBidLoss(adInfo, otherInfo, reason);
    }

    default void sendBidWin(AdInfo adInfo) {
        onBidWin(adInfo);
    }

    /** AdEventAdapter's names for the two notices. */
    default void notifyLoss(AdInfo adInfo, AdInfo otherInfo, BidLossReason reason) {
        onBidLoss(adInfo, otherInfo, reason);
    }

    default void notifyWin(AdInfo adInfo) {
        onBidWin(adInfo);
    }
}
