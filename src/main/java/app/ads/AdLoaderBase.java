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

    /** The network that filled the load, as AdUtils/AdHelper map it: the listener's onStatusCode. */
    public final void setNetworkCode(int networkCode) {
        onStatusCode(networkCode);
    }

    /**
     * Points this loader's callbacks at another listener; null drops them, so later SDK callbacks
     * reach nobody (the adapters do this before a show or on cancel).
     */
    public final void setListener(AdEventListener listener) {
        target = listener;
    }

    /** The adapter's bid price (CallbackForwarder.resetPrice); adapters that keep a price override it. */
    public void updatePrice(double price) {
    }
}
