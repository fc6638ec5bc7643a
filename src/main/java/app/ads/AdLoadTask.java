/*
 * Loads one ad for an AdInfo2 entry. It picks an adapter by the entry's network id, gives it an
 * AdCallbackBridge built on this task, and starts the load with the entry's ad unit id. The
 * adapter is kept in currentAdapter so that checkTimeout can cancel and release it. The bridge's
 * notices come back through the short methods at the end, which map onto the inherited AdLoader2
 * hooks.
 */
package app.ads;

import app.ads.AdInfo2;

import java.util.HashMap;

public final class AdLoadTask extends AdLoader2 {
    /**
     * Adapter chosen by the latest loadAd; it is null before the first load and after checkTimeout
     * has released it.
     */
    public AdLoaderBase currentAdapter;
    /** The event callback the factory passed in (AdCallbackBridge reports to it); dropped on release. */
    public AdEventCallback callback = listener instanceof AdEventCallback ? (AdEventCallback) listener : null;

    /**
     * Hands the entry, the number and the load callback straight to AdLoader2; no adapter exists
     * until loadAd runs.
     */
    public AdLoadTask(AdInfo2 adInfo, double d, AdLoadCallback callback) {super(adInfo, d, callback);}

    @Override
    public final void loadAd(HashMap hashMap) {
        // Network id of the entry, or 0 when there is no entry; 0 matches none of the ids below,
        // so it falls through to the default adapter.
        int i;
        AdInfo2 adInfo = this.info;
        if (adInfo != null) {
            i = adInfo.getNetworkId();
        } else {
            i = 0;
        }
        AdCallbackBridge adCallbackBridge = new AdCallbackBridge(this, 0);
        AdLoaderBase adLoaderBaseThen;
        // The id picks the adapter: 4 gives NativeAdRenderer, 6 PagNativeAdAdapter, 22
        // TradPlusNativeAdapter and 26 NativeAdAdapter, while 11 and any other id (for example 0
        // or 15) give FacebookNativeAdapter. Every adapter gets the same bridge, so its notices
        // reach this task.
        if (i != 4) {
            if (i != 6) {
                if (i != 11) {
                    if (i != 22) {
                        if (i != 26) {
                            adLoaderBaseThen = new FacebookNativeAdapter(adCallbackBridge);
                        } else {
                            adLoaderBaseThen = new NativeAdAdapter(adCallbackBridge);
                        }
                    } else {
                        adLoaderBaseThen = new TradPlusNativeAdapter(adCallbackBridge);
                    }
                } else {
                    adLoaderBaseThen = new FacebookNativeAdapter(adCallbackBridge);
                }
            } else {
                adLoaderBaseThen = new PagNativeAdAdapter(adCallbackBridge);
            }
        } else {
            adLoaderBaseThen = new NativeAdRenderer(adCallbackBridge);
        }
        
        // Stored before the load starts, so a timeout during the load can already find the adapter
        // and cancel it.
        this.currentAdapter = adLoaderBaseThen;
        // A missing entry or ad unit id becomes the empty string, so the adapter never receives a
        // null id.
        String str = "";
        if (adInfo != null){
            String str2 = adInfo.getAdUnitId();
            if (str2 != null){
                str = str2;
            }
        }
        adLoaderBaseThen.loadAd(str, hashMap);
    }

    /**
     * When the inherited check reports a timeout, the adapter is cancelled and true is returned.
     * Without a timeout the result is the adapter's isLoading, or true when there is no adapter. A
     * true result releases the adapter and drops both it and the event callback. False, with no
     * timeout and an adapter that has stopped loading, leaves both in place.
     */
    @Override
    public final boolean checkTimeout() {
        boolean zCheckTimeout = super.checkTimeout();
        if (zCheckTimeout) {
            AdLoaderBase adLoaderBase = this.currentAdapter;
            if (adLoaderBase != null) {
                adLoaderBase.cancel();
            }
        }
        boolean zIsLoading = zCheckTimeout;
        if (!zCheckTimeout) {
            AdLoaderBase adLoaderBase2 = this.currentAdapter;
            // No adapter counts as true, so the release step below still clears the callback.
            zIsLoading = adLoaderBase2 != null ? adLoaderBase2.isLoading() : true;
        }
        if (zIsLoading) {
            AdLoaderBase adLoaderBase3 = this.currentAdapter;
            if (adLoaderBase3 != null) {
                adLoaderBase3.release();
            }
            this.currentAdapter = null;
            this.callback = null;
        }
        return zIsLoading;
    }

    // The notices AdCallbackBridge passes on, under the names it calls them by.
    public final void bidEnded(String source, String detail, double price, int code) { reportPrice(source, detail, price, code); }

    /**
     * Revenue details go to the inherited onRevenue.
     */
    public final void dataReady(RevenueInfo info) { onRevenue(info); }

    /** The fill (the adapters' notifyFillRefresh). */
    public final void fillRefresh() { onLoadSuccess(); }

    /** A click (the adapters' notifyClicked, onShowRefresh). */
    public final void clicked() { onClick(); }

    /** The close (the adapters' onFillRefresh). */
    public final void closed() { onClose(); }

    /**
     * The estimated revenue amount goes to the inherited onEstimatedRevenue.
     */
    public final void revenueReport(double revenue) { onEstimatedRevenue(revenue); }

    /** The impression (the adapters' notifyStarted, notifyShowRefresh). */
    public final void refreshShow() { onShow(); }

    /** A reward of this amount (the adapters' onShowStart). */
    public final void showStart(int code) { notifyReward(code); }

    /** The filling network's code (the adapters' setNetworkCode). */
    public final void adFailed(int code) { updateNetwork(code); }
}
