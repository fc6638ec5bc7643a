// Stand-in for Meta Audience Network: com.facebook.ads.NativeAd. registerViewForInteraction fills the
// media view with a plain view showing "Ad", makes the clickable views report clicks and reports
// the impression when the ad view is first on screen.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        if (mediaView != null) {
            mediaView.removeAllViews();
            mediaView.addView(AudienceStandIn.placeholderView(mediaView.getContext()));
        }
        if (clickableViews != null) {
            for (View v : clickableViews) {
                if (v != null) v.setOnClickListener(c -> reportClick());
            }
        }
        logImpressionWhenShown(view);
    }
}
