/*
 * Sends the close button of an Anythink native ad view to NativeAdAdapter.onFillRefresh, the same
 * event the AdMob interstitial raises on dismissal.
 */
package app.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

public final class AnythinkDislikeListener extends ATNativeDislikeListener {
    public final NativeAdAdapter listener;

    public AnythinkDislikeListener(NativeAdAdapter nativeAdAdapter) {
        this.listener = nativeAdAdapter;
    }

    @Override // com.anythink.nativead.api.ATNativeDislikeListener
    public final void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        this.listener.onFillRefresh();
    }
}
