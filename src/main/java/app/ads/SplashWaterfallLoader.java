/*
 * Splash counterpart of InterstitialWaterfallLoader. startLoad picks an app-open or splash adapter
 * by network firm id, routes its callbacks through a CallbackForwarder in mode 1, and loads the
 * placement. checkAndRelease cancels and releases that adapter under the same rules as the
 * interstitial loader.
 */
package app.ads;

import java.util.HashMap;

import app.ads.AdInfo;

public final class SplashWaterfallLoader extends WaterfallLoader {
    public AdLoaderBase adapter;

    @Override
    public final void startLoad(HashMap hashMap) {
        AdLoaderBase adLoaderBase;
        AdInfo adInfo = this.adInfo;
        int i = 0;
        if (adInfo != null) {
            i = adInfo.networkFirmId;
        }
        int i2 = i;
        CallbackForwarder callbackForwarder = new CallbackForwarder(this, 1);
        // Firm id mapping: 4 gives AppOpenAdAdapter2, 6 gives AppOpenAdAdapter, 22 gives
        // TradPlusSplashAdapter, and 26 gives SplashAdapter. Any other id, including the 0 used
        // when adInfo is null, also gives AppOpenAdAdapter2.
        if (i2 != 4) {
            if (i2 != 6) {
                if (i2 != 22) {
                    if (i2 != 26) {
                        adLoaderBase = new AppOpenAdAdapter2(callbackForwarder);
                    } else {
                        adLoaderBase = new SplashAdapter(callbackForwarder);
                    }
                } else {
                    adLoaderBase = new TradPlusSplashAdapter(callbackForwarder);
                }
            } else {
                adLoaderBase = new AppOpenAdAdapter(callbackForwarder);
            }
        } else {
            adLoaderBase = new AppOpenAdAdapter2(callbackForwarder);
        }
        // The adapter is stored before loadAd, so checkAndRelease can reach it later.
        this.adapter = adLoaderBase;
        String placementId;
        // A null adInfo or a null placement id is loaded as an empty string.
        if (adInfo == null || (placementId = adInfo.placementId) == null) {
            placementId = "";
        }
        adLoaderBase.loadAd(placementId, hashMap);
    }

    @Override
    public final boolean checkAndRelease() {
        AdLoaderBase adLoaderBase;
        boolean checkAndRelease = super.checkAndRelease();
        // If the base check passes, the adapter is cancelled before release.
        if (checkAndRelease && (adLoaderBase = this.adapter) != null) {
            adLoaderBase.cancel();
        }
        // The result is false only when the base check fails and an existing adapter has stopped
        // loading. A missing adapter, or one still loading, is released and true is returned.
        boolean z = true;
        if (!checkAndRelease) {
            AdLoaderBase adLoaderBase2 = this.adapter;
            if (adLoaderBase2 != null && !adLoaderBase2.isLoading()) {
                z = false;
            }
        }
        if (z) {
            AdLoaderBase adLoaderBase3 = this.adapter;
            if (adLoaderBase3 != null) {
                adLoaderBase3.release();
            }
            this.adapter = null;
            // The timeout task is cleared along with the adapter.
            this.timeoutTask = null;
        }
        return z;
    }

    public SplashWaterfallLoader(AdInfo2 adInfo, double d, AdEventCallback adEventCallback) {
        super(adInfo, d, adEventCallback);
    }
}
