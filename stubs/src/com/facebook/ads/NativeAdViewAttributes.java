// Stand-in for Meta Audience Network: com.facebook.ads.NativeAdViewAttributes (colours of a rendered native ad).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;

public class NativeAdViewAttributes {
    int backgroundColor = Color.WHITE;
    /**
     * Unlike Meta's SDK, only backgroundColor is drawn here; the text and button colours are
     * stored unused.
     */
    int titleTextColor = Color.BLACK;
    int descriptionTextColor = Color.GRAY;
    int buttonColor = Color.BLUE;
    int buttonTextColor = Color.WHITE;
    int buttonBorderColor = Color.BLUE;

    public NativeAdViewAttributes(Context context) {
    }

    public NativeAdViewAttributes setBackgroundColor(int color) { backgroundColor = color; return this; }
    public NativeAdViewAttributes setTitleTextColor(int color) { titleTextColor = color; return this; }
    public NativeAdViewAttributes setDescriptionTextColor(int color) { descriptionTextColor = color; return this; }
    public NativeAdViewAttributes setButtonColor(int color) { buttonColor = color; return this; }
    public NativeAdViewAttributes setButtonTextColor(int color) { buttonTextColor = color; return this; }
    public NativeAdViewAttributes setButtonBorderColor(int color) { buttonBorderColor = color; return this; }
}
