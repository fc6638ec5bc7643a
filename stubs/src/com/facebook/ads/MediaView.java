// Stand-in for Meta Audience Network: com.facebook.ads.MediaView (filled when a NativeAd is registered).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
