/*
 * Callback contract for an ad's lifecycle: load result, revenue price, start, failure, close and
 * reward.
 */
package app.ads2;

import app.ads.AdError2;
import app.ads.AdInfo;

public interface AdCallback {
    void onAdLoaded(AdInfo adInfo, AdError2 error);

    void onAdRevenue(AdInfo adInfo, double price);

    void onAdStart();

    void onAdFailed(AdInfo adInfo);

    void onAdClose();

    void onAdReward();
}
