package app.ads;

import app.ads.AdInfo2;

import java.util.HashMap;

/**
 * Picks one adapter per load from the network id and keeps it so checkTimeout can cancel and
 * release it.
 */
public final class AdLoadTask extends AdLoader2 {
    public AdLoaderBase currentAdapter;

    public AdLoadTask(AdInfo2 adInfo, double d, AdLoadCallback callback) {super(adInfo, d, callback);}

    @Override
    public final void loadAd(HashMap hashMap) {
        int i;
        // A null adInfo is treated as network id 0, which takes the Facebook branch below.
        AdInfo2 adInfo = this.adInfo;
        if (adInfo != null) {
            i = adInfo.networkId;
        } else {
            i = 0;
        }
        AdCallbackBridge adCallbackBridge = new AdCallbackBridge(this, 0);
        AdLoaderBase adLoaderBaseThen;
        // Ids 4, 6, 22 and 26 each get their own adapter. Id 11 and every other id use
        // FacebookNativeAdapter.
        if (i != 4) {
            if (i != 6) {
                if (i != 11) {
                    if (i != 22) {
                        if (i != 26) {
                            adLoaderBaseThen = new FacebookNativeAdapter(adCallbackBridge);
                        } else {
                            adLoaderBaseThen = new NativeAdAdapter(adCallbackBridge);
                        }
                    } else {
                        adLoaderBaseThen = new TradPlusNativeAdapter(adCallbackBridge);
                    }
                } else {
                    adLoaderBaseThen = new FacebookNativeAdapter(adCallbackBridge);
                }
            } else {
                adLoaderBaseThen = new PagNativeAdAdapter(adCallbackBridge);
            }
        } else {
            adLoaderBaseThen = new NativeAdRenderer(adCallbackBridge);
        }
        
        this.currentAdapter = adLoaderBaseThen;
        // A missing adInfo or unit id loads with an empty unit id instead of null.
        String str = "";
        if (adInfo != null){
            String str2 = adInfo.adUnitId;
            if (str2 != null){
                str = str2;
            }
        }
        adLoaderBaseThen.loadAd(str, hashMap);
    }

    @Override
    public final boolean checkTimeout() {
        // A timed-out load is cancelled first. Its adapter is then released below.
        boolean zCheckTimeout = super.checkTimeout();
        if (zCheckTimeout) {
            AdLoaderBase adLoaderBase = this.currentAdapter;
            if (adLoaderBase != null) {
                adLoaderBase.cancel();
            }
        }
        boolean zIsLoading = zCheckTimeout;
        if (!zCheckTimeout) {
            AdLoaderBase adLoaderBase2 = this.currentAdapter;
            // If the load has not timed out, the result is the adapter's isLoading(). With no
            // adapter the result is true.
            zIsLoading = adLoaderBase2 != null ? adLoaderBase2.isLoading() : true;
        }
        // On true, the adapter and callback are dropped, so later error or reward coroutines see a
        // null callback and do nothing.
        if (zIsLoading) {
            AdLoaderBase adLoaderBase3 = this.currentAdapter;
            if (adLoaderBase3 != null) {
                adLoaderBase3.release();
            }
            this.currentAdapter = null;
            this.callback = null;
        }
        return zIsLoading;
    }
}
