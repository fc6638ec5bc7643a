/*
 * Relays Google Mobile Ads native-ad events to a NativeAdRenderer. A click flag ensures that a
 * click or an open produces one onClick between them. On a load failure it lowers the cached price
 * for the ad unit before reporting the error code and message.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import org.jetbrains.annotations.NotNull;

public final class AdMobNativeAdListener extends AdListener {
    public final String adUnitId;
    public final NativeAdRenderer listener;
    /**
     * Set by a click and cleared by the next close, impression or open.
     */
    public boolean clicked;

    public AdMobNativeAdListener(NativeAdRenderer renderer, String str) {
        super();
        this.listener = renderer;
        this.adUnitId = str;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        this.clicked = true;
        this.listener.onClick();
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        this.clicked = false;
        this.listener.onClose();
    }

    @Override
    public final void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        NativeAdRenderer renderer = this.listener;
        double price = renderer.price;
        // Only a price above this tiny threshold is removed from PriceCache, so a price of 0 or
        // mere rounding residue skips the decrease.
        if (price > 1.0E-9d) {
            PriceCache.decrease(this.adUnitId, price);
        }
        renderer.onLoadError(loadAdError.getCode(), loadAdError.getMessage());
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        this.clicked = false;
        this.listener.onImpression();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        // An open without a preceding click event still counts as a click
        if (!this.clicked) {
            this.listener.onClick();
        }
        // Example: a click followed by an open gives one onClick, and an open alone also gives
        // one.
        this.clicked = false;
    }
}
