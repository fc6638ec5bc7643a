// Stand-in for Meta Audience Network: com.facebook.ads.NativeBannerAdView. render gives a plain view
// showing "Ad" of the type's height, which reports the impression when first on screen and clicks.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_50(50), HEIGHT_100(100), HEIGHT_120(120);

        private final int height;

        Type(int height) {
            this.height = height;
        }

        public int getHeight() { return height; }
    }

    public static View render(Context context, final NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        View view = AudienceStandIn.placeholderView(context);
        if (attributes != null) view.setBackgroundColor(attributes.backgroundColor);
        int px = (int) (type.getHeight() * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px));
        view.setOnClickListener(v -> ad.reportClick());
        ad.logImpressionWhenShown(view);
        return view;
    }
}
