// Stand-in for Google Mobile Ads: com.google.android.gms.ads.nativead.MediaView; a NativeAdView
// bound to an ad fills it with a plain view showing "Ad".
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
