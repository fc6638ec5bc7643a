/*
 * Binds one ad unit to the interstitial ad type. Its createAd wraps each ad info, price and
 * callback in a new AdLoadTask.
 */
package app.ads;

import app.ads.AdInfo2;

import org.jetbrains.annotations.NotNull;

public final class AdTypeProvider extends BaseAdLoader2 {

    public AdTypeProvider(@NotNull String unitId) {
        super(unitId, AdTypes.interstitialType);
    }

    @Override
    public AdLoader2 createAd(AdInfo2 adInfo, double price, AdEventCallback callback) {
        return new AdLoadTask(adInfo, price, callback);
    }
}
