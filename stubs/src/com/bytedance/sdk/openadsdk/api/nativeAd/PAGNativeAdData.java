// Stand-in for Pangle SDK: com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData, the assets of
// a native ad. The placeholder has the title "Ad", no icon and a plain media view showing "Ad".
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.PAGStandIn;

public class PAGNativeAdData {
    private View mediaView;

    PAGNativeAdData() {
    }

    public String getTitle() { return "Ad"; }
    public String getDescription() { return ""; }
    public String getButtonText() { return ""; }
    public PAGImageItem getIcon() { return null; }

    public View getMediaView() {
        if (mediaView == null && PAGStandIn.appContext != null) mediaView = PAGStandIn.placeholderView(PAGStandIn.appContext);
        return mediaView;
    }
}
