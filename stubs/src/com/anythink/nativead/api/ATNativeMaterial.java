// Stand-in for TopOn (AnyThink) SDK: the material (texts, views, image urls) of a native ad,
// as NativeAd.getAdMaterial returns it. The placeholder ad has the title "Ad" and a plain media
// view showing "Ad".
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATPlacementLoader;

public class ATNativeMaterial {
    public String getTitle() { return "Ad"; }
    public String getDescriptionText() { return ""; }
    public String getCallToActionText() { return ""; }
    public View getAdIconView() { return null; }
    public String getIconImageUrl() { return null; }
    public String getMainImageUrl() { return null; }

    public View getAdMediaView(Object... parents) {
        for (Object p : parents) {
            if (p instanceof ViewGroup) return ATPlacementLoader.placeholderView(((ViewGroup) p).getContext());
        }
        return null;
    }
}
