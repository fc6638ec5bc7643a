// Stand-in for Google Mobile Ads: com.google.android.gms.ads.appopen.AppOpenAd.
// load answers at once (main Looper) with a placeholder ad; show opens a plain dialog with a close button.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAdsStandIn;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class AppOpenAd {
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    private final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, final AppOpenAdLoadCallback loadCallback) {
        final AppOpenAd ad = new AppOpenAd(adUnitId);
        // Always loads on the next main-Looper pass with no fetch; Google's may call
        // onAdFailedToLoad.
        MobileAdsStandIn.post(() -> loadCallback.onAdLoaded(ad));
    }

    /**
     * A new placeholder each call, with ad source "0".
     */
    public ResponseInfo getResponseInfo() { return MobileAdsStandIn.placeholderResponse(); }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }

    public void show(Activity activity) {
        MobileAdsStandIn.showFullScreen(activity, callback, paidListener, null);
    }
}
