/*
 * A Facebook NativeAdListener that maps the click, load, error and impression callbacks each onto
 * one notify method of a FacebookBannerAdapter. Media downloads are ignored.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import org.jetbrains.annotations.NotNull;

/**
 * Facebook native ad listener that forwards events to a FacebookBannerAdapter.
 */
public final class FacebookNativeAdListener implements NativeAdListener {
    public final FacebookBannerAdapter listener;

    /**
     * placementId is not kept; only the adapter is stored.
     */
    public FacebookNativeAdListener(String placementId, FacebookBannerAdapter listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        listener.notifyClicked();
    }
  
    @Override
    public final void onAdLoaded(Ad ad) {
        listener.notifyLoaded();
    }

    @Override
    public final void onError(Ad ad, @NotNull AdError error) {
        int errorCode = error.getErrorCode();
        String errorMessage = error.getErrorMessage();
        // The SDK's code and message are passed to the adapter as given.
        listener.notifyLoadFailed(errorCode, errorMessage);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        listener.notifyImpression();
    }

    public final void onMediaDownloaded(Ad ad) {}
}
