package app.ads2;

import app.ads.AdError2;
import app.ads.AdInfo;

public interface AdCallback {
    void onAdLoaded(AdInfo adInfo, AdError2 error);

    /**
     * Revenue arrives as a double price alongside the ad's info.
     */
    void onAdRevenue(AdInfo adInfo, double price);

    void onAdStart();

    void onAdFailed(AdInfo adInfo);

    void onAdClose();

    void onAdReward();

    // What a loader (app.ads.AdLoader2) reports of its shown ad, under the names above.

    default void onShown(app.ads.AdLoader2 loader) {
        onAdStart();
    }

    default void onClicked(app.ads.AdLoader2 loader) {
    }

    default void onClosed(app.ads.AdLoader2 loader) {
        onAdClose();
    }

    default void onReward(app.ads.AdLoader2 loader, int amount) {
        onAdReward();
    }

    default void onShowFailed(app.ads.AdLoader2 loader, int code, String message) {
        onAdFailed(loader.adData);
    }

    default void onPaid(app.ads.AdLoader2 loader, app.ads.RevenueInfo revenue) {
        onAdRevenue(loader.adData, revenue.price);
    }

    default void onPricePaid(app.ads.AdLoader2 loader, double price) {
        onAdRevenue(loader.adData, price);
    }
}
