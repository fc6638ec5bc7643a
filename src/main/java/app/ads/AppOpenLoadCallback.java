/*
 * Load callback for app open ads that stores the loaded ad and its source id on an
 * AppOpenAdAdapter2 and then settles the price it reports. On success, a positive ecpm on the
 * adapter is saved to PriceCache and rounded down to a floor. It is then compared with the
 * EcpmCache value and the larger one is reported; without an adapter ecpm, the cached value is
 * used if it is positive. On failure, a positive ecpm is taken back out of PriceCache before the
 * error is passed on.
 */
package app.ads;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.jetbrains.annotations.NotNull;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdAdapter2 owner;
    public final String adUnitId;

    public AppOpenLoadCallback(AppOpenAdAdapter2 appOpenAdAdapter2, String adUnitId) {
        this.owner = appOpenAdAdapter2;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String adSourceId;
        AppOpenAdAdapter2 appOpenAdAdapter2 = this.owner;
        appOpenAdAdapter2.appOpenAd = appOpenAd;
        // Any null link in the chain from ad to source id leaves an empty string, so adSourceId is
        // never null.
        if (appOpenAd == null || (responseInfo = appOpenAd.getResponseInfo()) == null || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            adSourceId = "";
        }
        appOpenAdAdapter2.adSourceId = adSourceId;
        double ecpm = EcpmCache.getEcpm(this.adUnitId);
        double ecpm2 = appOpenAdAdapter2.ecpm;
        // 1e-09 serves as the test for a price above zero, so values at or near zero skip caching
        // and rounding.
        if (ecpm2 > 1e-09) {
            PriceCache.setValue(this.adUnitId, ecpm2);
            double ecpm3 = appOpenAdAdapter2.ecpm;
            double floor;
            // Round the price down to a step that grows with the price
            if (ecpm3 >= 80.0d) {
                floor = (((int) (ecpm3 / 10)) * 10);
            } else if (ecpm3 >= 40.0d) {
                floor = (((int) (ecpm3 / 5)) * 5);
            } else if (ecpm3 >= 24.0d) {
                floor = (((int) (ecpm3 / 4)) * 4);
            } else if (ecpm3 >= 9.0d) {
                floor = (((int) (ecpm3 / 3)) * 3);
            } else if (ecpm3 >= 5.0d) {
                floor = (int) ecpm3;
            } else {
                floor = 0.5d * ((int) (ecpm3 / 0.5d));
            }
            // For example, 47.3 falls in the 40 band and becomes 45, and 3.7 becomes 3.5. 0.3
            // becomes 0 and is then raised to this 0.01 minimum.
            if (floor < 0.01d) {
                floor = 0.01d;
            }
            appOpenAdAdapter2.floorEcpm = floor;
            // The report uses the higher of this load's ecpm and the cached one; for example, 12
            // against a cached 15 reports 15.
            if (ecpm3 > ecpm) {
                ecpm = ecpm3;
            }
            appOpenAdAdapter2.onPriceReceived(ecpm);
        } else if (ecpm > 1e-09) {
            appOpenAdAdapter2.onPriceReceived(ecpm);
        }
        appOpenAdAdapter2.setNetworkCode(AdUtils.toNetworkCode(appOpenAdAdapter2.adSourceId));
        appOpenAdAdapter2.notifyClosed();
    }

    @Override
    public final void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        AppOpenAdAdapter2 appOpenAdAdapter2 = this.owner;
        double d = appOpenAdAdapter2.ecpm;
        if (d > 1e-09) {
            PriceCache.decrease(this.adUnitId, d);
        }
        appOpenAdAdapter2.onLoadError(loadAdError.getCode(), loadAdError.getMessage());
    }
}
