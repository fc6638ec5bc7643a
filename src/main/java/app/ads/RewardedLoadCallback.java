/*
 * Receives the rewarded-ad load result for a RewardedAdAdapter, stores the ad and its source id,
 * and then reports a price, a network code and completion back to the adapter. On failure it
 * lowers the cached price for the unit when a bid price was known, then forwards the error.
 */
package app.ads;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final RewardedAdAdapter session;

    public final String adUnitId;

    public RewardedLoadCallback(RewardedAdAdapter session, String adUnitId) {
        this.adUnitId = adUnitId;
        this.session = session;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String adSourceId;
        this.session.rewardedAd = ad;
        // Any missing link in this chain, including a null ad, leaves the source id empty instead
        // of failing.
        if (ad == null || (responseInfo = ad.getResponseInfo()) == null
                || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            adSourceId = "";
        }
        // lastError holds the ad source id here, and it is mapped to the network code below.
        this.session.lastError = adSourceId;
        RewardedAdAdapter rewardedAdAdapter = this.session;
        HashMap hashMap = EcpmCache.cache;
        double ecpm = EcpmCache.getEcpm(this.adUnitId);
        // Prices at or below 1e-9 count as absent. Without a bid price, the cached eCPM is
        // reported only if it is positive. With one, the bid price is cached, a floor is derived
        // from it, and the larger of the two prices is reported.
        if (!(rewardedAdAdapter.ecpm > 1.0E-9d)) {
            if (ecpm > 1.0E-9d) {
                rewardedAdAdapter.onPriceReceived(ecpm);
            }
        } else {
            String adUnitId = this.adUnitId;
            double d = rewardedAdAdapter.ecpm;
            PriceCache.setValue(adUnitId, d);
            double d2 = rewardedAdAdapter.ecpm;
            // Round down to a step that grows with the price.
            double floor = d2 >= 80.0d ? (int) (d2 / 10) * 10 : d2 >= 40.0d ? (int) (d2 / 5) * 5 : d2 >= 24.0d ? (int) (d2 / 4) * 4 : d2 >= 9.0d ? (int) (d2 / 3) * 3 : d2 >= 5.0d ? (int) d2 : (int) (d2 / 0.5d) * 0.5d;
            // Examples: 87 floors to 80, 43 to 40, 27 to 24, 10 to 9, 7.8 to 7 and 3.7 to 3.5. Any
            // result below 0.01, such as 0.004 floored to 0, is raised to 0.01.
            if (floor < 0.01d) {
                floor = 0.01d;
            }
            rewardedAdAdapter.floorEcpm = floor;
            if (d2 > ecpm) {
                rewardedAdAdapter.onPriceReceived(d2);
            } else {
                rewardedAdAdapter.onPriceReceived(ecpm);
            }
        }
        // The network code and onLoadFinished run on both branches, after any price report.
        this.session.setNetworkCode(AdUtils.toNetworkCode(this.session.lastError));
        this.session.onLoadFinished();
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        if (this.session.ecpm > 1.0E-9d) {
            String adUnitId = this.adUnitId;
            double d = this.session.ecpm;
            HashMap hashMap = PriceCache.cache;
            PriceCache.decrease(adUnitId, d);
        }
        this.session.onLoadError(loadAdError.getCode(), loadAdError.getMessage());
    }
}
