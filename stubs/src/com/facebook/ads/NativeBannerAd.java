// Stand-in for Meta Audience Network: com.facebook.ads.NativeBannerAd (rendered by NativeBannerAdView).
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
