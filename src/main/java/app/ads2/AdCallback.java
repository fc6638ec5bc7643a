package app.ads2;

import app.adcore.AdError2;
import app.adcore.AdInfo;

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
}
