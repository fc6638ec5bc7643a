// Stand-in for Meta Audience Network: com.facebook.ads.AdOptionsView, the small "AdChoices" mark of
// a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
        TextView mark = new TextView(context);
        mark.setText("i");
        addView(mark);
    }
}
