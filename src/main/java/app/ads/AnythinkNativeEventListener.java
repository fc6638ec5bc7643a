/*
 * Maps Anythink native ad events onto a NativeAdAdapter: a click becomes onShowRefresh, and an
 * impression becomes notifyStarted followed by revenue data. Video progress, start, end and
 * deeplink events are ignored.
 */
package app.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;

public final class AnythinkNativeEventListener implements ATNativeEventExListener {
    public final NativeAdAdapter listener;

    public AnythinkNativeEventListener(NativeAdAdapter listener) {
        this.listener = listener;
    }

    @Override // com.anythink.nativead.api.ATNativeEventExListener
    public final void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
    }

    @Override // com.anythink.nativead.api.ATNativeEventExListener
    public final void onAdVideoStart(ATNativeAdView atNativeAdView) {
    }

    @Override // com.anythink.nativead.api.ATNativeEventExListener
    public final void onAdVideoEnd(ATNativeAdView atNativeAdView) {
    }

    @Override // com.anythink.nativead.api.ATNativeEventExListener
    public final void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean z) {
    }

    @Override // com.anythink.nativead.api.ATNativeEventExListener
    public final void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        this.listener.onShowRefresh();
    }

    /**
     * notifyStarted runs before onDataReady. Revenue data is sent only when the SDK supplies ad
     * info, and an impression with null info still counts as a start.
     */
    @Override // com.anythink.nativead.api.ATNativeEventExListener
    public final void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        this.listener.notifyStarted();
        if (atAdInfo != null) {
            this.listener.onDataReady(AdReporter.buildEcpmInfo(atAdInfo));
        }
    }
}
