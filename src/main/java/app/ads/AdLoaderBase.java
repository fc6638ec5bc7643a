package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import nativead.NativeAdLayout2;

/**
 * Network-specific loader that ReloadableAdSession creates per load and releases when the session
 * closes.
 */
public abstract class AdLoaderBase extends CallbackForwarder {
    public AdLoaderBase(AdEventListener listener) {
        super(listener, 3);
    }

    public void loadAd(@NotNull String adUnitId, @NotNull HashMap<String, Object> params) {}

    public abstract void release();

    public boolean canShow(@NotNull Activity activity) { return false; }

    public abstract boolean isLoading();

    /**
     * ReloadableAdSession calls this only when told to stop, then release.
     */
    public abstract void cancel();

    public void showAd(@NotNull HashMap<String, Object> params, @NotNull String placementId, boolean autoLoad) {}

    public boolean showBanner(@NotNull Activity ctx, @NotNull ViewGroup container) { return false; }

    public boolean attachBanner(@NotNull ViewGroup container, @NotNull NativeAdLayout2 layout) { return false; }

    // Each format's adapter overrides only its own entry points above: loadAd (full-screen and
    // native loads), showAd (banner loads, from BannerAdHolder), canShow (full-screen shows),
    // showBanner (banners) and attachBanner (native ads); the rest answer "nothing here".

    /** The ad loaded: the listener hears onFillRefresh. */
    public final void notifyClosed() {
        notifyFillRefresh();
    }

    /** Same as notifyClosed: the ad loaded. */
    public final void onLoaded() {
        notifyFillRefresh();
    }

    /** The ad was shown (its impression): the listener hears onShowRefresh. */
    public final void notifyStarted() {
        notifyShowRefresh();
    }

    /** The ad was clicked: the listener hears onAdClicked (through onShowRefresh). */
    public final void notifyClicked() {
        onShowRefresh();
    }

    /**
     * The network that filled the load, as AdUtils/AdHelper map it: the forwarder's onAdFailed(int), which the
     * loaders take as their updateNetwork (the listeners of the same kind call onAdFailed with the network code).
     */
    public final void setNetworkCode(int networkCode) {
        onAdFailed(networkCode);
    }

    /**
     * Points this loader's callbacks at another listener; null drops the load callbacks, so later SDK
     * load results reach nobody, while the shown ad's notices still reach the listener (the adapters
     * do this before a show or on cancel).
     */
    public final void setListener(AdEventListener listener) {
        loadCallbacksDropped = listener == null;
        if (listener != null) target = listener;
    }

    /** The adapter's bid price (CallbackForwarder.resetPrice); adapters that keep a price override it. */
    public void updatePrice(double price) {
    }

    // The notices under the names the network listeners (RewardVideoAdListener, SplashAdListener2,
    // InterstitialAdapterListener, AdMobNativeAdListener, FacebookNativeAdListener ...) call them by; each
    // forwards to the one its sibling listeners of the other networks call at the same point.

    public final void onClick() { notifyClicked(); }

    /** The shown ad was closed: onFillRefresh reaches the forwarder's onAdClosed. */
    public final void onClose() { onFillRefresh(); }

    public final void onClosed() { onFillRefresh(); }

    public final void reportClosed() { onFillRefresh(); }

    public final void reportClick() { notifyClicked(); }

    public final void onImpression() { notifyStarted(); }

    public final void notifyImpression() { notifyStarted(); }

    public final void notifyLoaded() { onLoaded(); }

    /** The load completed (after price and network were set). */
    public final void onLoadFinished() { onLoaded(); }

    public final void notifyLoadFailed(int code, String message) { onLoadError(code, message); }

    public final void reportLoadError(int code, String message) { onLoadError(code, message); }

    public final void reportShowError(int code, String message) { onShowError(code, message); }

    /** The price of a fill, sent before the load's checks (as the TopOn interstitial listener's onRevenueReport). */
    public final void reportRevenue(double price) { onRevenueReport(price); }

    public final void reportPrice(double price) { onPriceReceived(price); }

    /** The filling network's code (as setNetworkCode). */
    public final void reportNetwork(int networkCode) { setNetworkCode(networkCode); }

    public final void setNetworkId(int networkCode) { setNetworkCode(networkCode); }

    /** A reward of the given amount: the forwarder's onShowStart(int), the loaders' reward notice. */
    public final void reportReward(int amount) { onShowStart(amount); }

    /** The TopOn adapters' notice of a load state reset (the scene, or null): onNotice. */
    public final void resetLoadState(String notice) { onNotice(notice); }

    /**
     * The TradPlus listeners' paid event (AdHelper.toAdInfoResult): its network and price as the revenue the
     * forwarder's onDataReady takes.
     */
    public final void onDataReady(AdInfo info) { onDataReady(new RevenueInfo(info.network, info.price)); }

    /** The TradPlus adapters' notice before a failed custom load: onInfo. */
    public final void onLoad(String info) { onInfo(info); }
}
