/*
 * Turns Pangle native ad interaction events into calls on the NativeAdHolder's listener. The first
 * showing after a load calls notifyStarted, a click calls onShowRefresh, and dismissal does
 * nothing. Both calls are skipped when the holder has no listener.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;

public final class PagNativeInteractionAdapter implements PAGNativeAdInteractionListener {
    public final NativeAdHolder holder;

    public PagNativeInteractionAdapter(NativeAdHolder adHolder) {
        this.holder = adHolder;
    }

    @Override // com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
    public final void onAdShowed() {
        NativeAdHolder adHolder = this.holder;
        // Only the first showing is reported.
        if (adHolder.loaded) {
            // The flag is cleared before the listener runs, and even when there is no listener, so
            // repeated onAdShowed calls are ignored until loaded is set again.
            adHolder.loaded = false;
            CallbackForwarder callback = adHolder.listener;
            if (callback != null) {
                callback.notifyStarted();
            }
        }
    }

    @Override // com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
    public final void onAdClicked() {
        NativeAdHolder adHolder = this.holder;
        CallbackForwarder callback = adHolder.listener;
        if (callback != null) {
            callback.onShowRefresh();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
    public final void onAdDismissed() {
    }
}
