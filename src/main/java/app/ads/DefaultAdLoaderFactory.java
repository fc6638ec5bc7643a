/*
 * Registers a named loader factory for the reward ad type, whose createAd always builds an
 * InterstitialWaterfallLoader from the given ad info, price and callback.
 */
package app.ads;

import app.ads.AdInfo;

import org.jetbrains.annotations.NotNull;

public final class DefaultAdLoaderFactory extends BaseAdLoader2 {
    public DefaultAdLoaderFactory(@NotNull String name) {
        super(name, AdTypes.rewardType);
    }

    @Override
    public final AdLoader2 createAd(AdInfo2 adInfo, double d, AdEventCallback listener) {
        return new InterstitialWaterfallLoader(adInfo, d, listener);
    }
}
