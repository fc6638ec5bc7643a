package app.ads;

import java.util.TimerTask;

/**
 * Base of the two waterfall loaders (SplashWaterfallLoader, InterstitialWaterfallLoader): a loader that
 * hands the load to one network adapter and takes that adapter's notices back through a CallbackForwarder
 * under the forwarder's names.
 */
public abstract class WaterfallLoader extends AdLoader2 {
    /** The load callback the factory passed in (the forwarder's notices for it go here). */
    public AdLoadCallback callback;
    /** The pending load timeout; cleared when the adapter is released. */
    public TimerTask timeoutTask;
    /** The show request in progress, if any; cleared when the banner is cleared. */
    public Object currentRequest;

    public WaterfallLoader(AdInfo2 adInfo, double price, AdLoadCallback callback) {
        super(adInfo, price, callback);
        this.callback = callback;
    }

    /**
     * The shown ad's impression: the adapters' notifyStarted (notifyShowRefresh) reaches the forwarder's
     * onShowRefresh, which calls this.
     */
    public final void markClicked() {
        onShow();
    }

    /** The fill: the adapters' notifyClosed/onLoaded (notifyFillRefresh) reach the forwarder's onFillRefresh. */
    public final void onClosed() {
        onLoadSuccess();
    }

    public final void onShowError(int code, String message) {
        onShowFailed(code, message);
    }

    public final void onBidEnded(String source, String detail, double price, int code) {
        reportPrice(source, detail, price, code);
    }

    public final void onRevenueReport(double revenue) {
        onEstimatedRevenue(revenue);
    }

    public final void onDataReady(RevenueInfo info) {
        onRevenue(info);
    }

    /** A click on the shown ad: the adapters' notifyClicked (onShowRefresh) reaches the forwarder's onAdClicked. */
    public final void onAdClicked() {
        onClick();
    }

    /** The close, before the closed job releases the adapter (the adapters' onFillRefresh, the forwarder's onAdClosed). */
    public final void refreshState() {
        onClose();
    }

    /** The filling network's code (the adapters' setNetworkCode, the listeners' onAdFailed(network)). */
    public final void onAdFailed(int code) {
        updateNetwork(code);
    }

    /** A reward of this amount (the adapters' onShowStart(1) when a rewarded video completes). */
    public final void onShowStart(int code) {
        notifyReward(code);
    }

    public final void onLoadError(int code, String message) {
        failLoad(code, message);
    }
}
