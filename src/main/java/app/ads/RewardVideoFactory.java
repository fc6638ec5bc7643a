package app.ads;

import app.ads.AdInfo;

import org.jetbrains.annotations.NotNull;

public final class RewardVideoFactory extends AdFactoryBase {

    public RewardVideoFactory(@NotNull String adId) {
        // Registered under splashType and always builds a SplashWaterfallLoader, whatever the
        // class name suggests.
        super(adId, AdTypes.splashType);
    }

    @NotNull
    @Override
    public final AdLoader createAd(@NotNull AdInfo adInfo, double priceThreshold, @NotNull AdEventCallback callback) {
        return new SplashWaterfallLoader(adInfo, priceThreshold, callback);
    }
}
