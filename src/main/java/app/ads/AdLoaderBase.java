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

    public abstract void loadAd(@NotNull String adUnitId, @NotNull HashMap params);

    public abstract void release();

    public abstract boolean canShow(@NotNull Activity activity);

    public abstract boolean isLoading();

    /**
     * ReloadableAdSession calls this only when told to stop, then release.
     */
    public abstract void cancel();

    public abstract void showAd(@NotNull HashMap params, @NotNull String placementId, boolean autoLoad);

    public boolean showBanner(@NotNull Activity ctx, @NotNull ViewGroup container) { return false; }

    public boolean attachBanner(@NotNull ViewGroup container, @NotNull NativeAdLayout2 layout) { return false; }

    /** The adapter's bid price (CallbackForwarder.resetPrice); adapters that keep a price override it. */
    public void updatePrice(double price) {
    }
}
