/*
 * Keeps the PagNativeAdAdapter together with a loaded flag for a Pangle native ad; the constructor
 * stores only the adapter and ignores the ad and the unit id.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;

import org.jetbrains.annotations.NotNull;

public final class NativeAdHolder {
    public final PagNativeAdAdapter listener;
    /**
     * Starts false; the constructor does not set it.
     */
    public boolean loaded;

    public NativeAdHolder(PAGNativeAd pAGNativeAd, PagNativeAdAdapter pagNativeAdAdapter, @NotNull String unitId) {
        this.listener = pagNativeAdAdapter;
    }
}
