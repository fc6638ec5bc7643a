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

    /** A click on the shown ad. */
    public final void markClicked() {
        onClick();
    }

    public final void onClosed() {
        onClose();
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

    /** The adapter's show (impression) notice. */
    public final void onAdClicked() {
        onShow();
    }

    /** Before the closed job runs: the refresh timer of the shown ad stops. */
    public final void refreshState() {
        cancelRefreshTimer();
    }

    public final void onAdFailed(int code) {
        if (callback != null) {
            callback.onAdFailed(code);
        }
    }

    public final void onShowStart(int code) {
        if (callback != null) {
            callback.onStatusCode(code);
        }
    }

    public final void onLoadError(int code, String message) {
        failLoad(code, message);
    }
}
