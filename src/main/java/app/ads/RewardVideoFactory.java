/*
 * Creates loaders for one ad id registered under AdTypes.splashType. Each createAd call returns a
 * new SplashWaterfallLoader with the given info, price threshold and callback.
 */
package app.ads;

import app.ads.AdInfo;

import org.jetbrains.annotations.NotNull;

public final class RewardVideoFactory extends BaseAdLoader2 {

    public RewardVideoFactory(@NotNull String adId) {
        super(adId, AdTypes.splashType);
    }

    @NotNull
    @Override
    public final AdLoader2 createAd(@NotNull AdInfo2 adInfo, double priceThreshold, @NotNull AdEventCallback callback) {
        return new SplashWaterfallLoader(adInfo, priceThreshold, callback);
    }
}
