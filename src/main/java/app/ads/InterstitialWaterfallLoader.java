/*
 * One waterfall step for interstitial or rewarded ads. startLoad picks an ad adapter by network
 * firm id, routes the adapter's callbacks back through a CallbackForwarder in mode 2, and loads
 * the placement. checkAndRelease decides whether that adapter is torn down. The adapter field is
 * the only state shared between the two methods; it is set by startLoad and nulled on release.
 */
package app.ads;

import java.util.HashMap;

import app.ads.AdInfo;

public final class InterstitialWaterfallLoader extends WaterfallLoader {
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
        // Mode 2 tags callbacks as coming from this loader; the splash loader uses 1.
        CallbackForwarder callbackForwarder = new CallbackForwarder(this, 2);
        // Firm id mapping: 4 gives RewardedAdAdapter, 6 gives PagRewardedAdapter, 22 gives
        // RewardedAdapter, and 26 gives RewardVideoAdapter. Any other id, including 11 and the 0
        // used when adInfo is null, gives RewardedVideoAdapter.
        if (i2 != 4) {
            if (i2 != 6) {
                if (i2 != 11) {
                    if (i2 != 22) {
                        if (i2 != 26) {
                            adLoaderBase = new RewardedVideoAdapter(callbackForwarder);
                        } else {
                            adLoaderBase = new RewardVideoAdapter(callbackForwarder);
                        }
                    } else {
                        adLoaderBase = new RewardedAdapter(callbackForwarder);
                    }
                } else {
                    adLoaderBase = new RewardedVideoAdapter(callbackForwarder);
                }
            } else {
                adLoaderBase = new PagRewardedAdapter(callbackForwarder);
            }
        } else {
            adLoaderBase = new RewardedAdAdapter(callbackForwarder);
        }
        // The adapter is stored before loadAd, so later checkAndRelease calls can reach it.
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
        // If the base check passes, the adapter is cancelled before it is released below.
        boolean checkAndRelease = super.checkAndRelease();
        if (checkAndRelease && (adLoaderBase = this.adapter) != null) {
            adLoaderBase.cancel();
        }
        // The result is false only when the base check fails and an adapter exists that is no
        // longer loading. Every other case releases the adapter: base check passed, no adapter, or
        // adapter still loading.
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
            // The timeout task is dropped together with the adapter.
            this.timeoutTask = null;
        }
        return z;
    }

    public InterstitialWaterfallLoader(AdInfo2 adInfo, double d, AdEventCallback adEventCallback) {
        super(adInfo, d, adEventCallback);
    }
}
