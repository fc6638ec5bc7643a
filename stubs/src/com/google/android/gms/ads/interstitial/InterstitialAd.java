// Stand-in for Google Mobile Ads: com.google.android.gms.ads.interstitial.InterstitialAd.
// load answers at once (main Looper) with a placeholder ad; show opens a plain dialog with a close button.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAdsStandIn;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback) {
        final InterstitialAd ad = new InterstitialAd(adUnitId);
        // Always loads on the next main-Looper pass with no fetch; Google's may call
        // onAdFailedToLoad.
        MobileAdsStandIn.post(() -> loadCallback.onAdLoaded(ad));
    }

    /**
     * A new placeholder each call, ad source "0".
     */
    public ResponseInfo getResponseInfo() { return MobileAdsStandIn.placeholderResponse(); }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }

    public void show(Activity activity) {
        MobileAdsStandIn.showFullScreen(activity, callback, paidListener, null);
    }
}
