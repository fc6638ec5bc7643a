package app.ads;

import app.ads.AdInfo;

import org.jetbrains.annotations.NotNull;

public final class DefaultAdLoaderFactory extends AdLoaderFactory {
    public DefaultAdLoaderFactory(@NotNull String name) {
        // Registered under the reward type, but createAd always returns an
        // InterstitialWaterfallLoader.
        super(name, AdTypes.rewardType);
    }

    @Override
    public final AdSession createAd(AdInfo adInfo, double d, AdEventCallback listener) {
        return new InterstitialWaterfallLoader(adInfo, d, listener);
    }
}
