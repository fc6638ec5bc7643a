// Stand-in for Meta Audience Network: com.facebook.ads.NativeAdBase, the base of native and native
// banner ads. loadAd answers at once (main Looper) with a placeholder ad: advertiser "Ad", empty body
// and call to action.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public abstract class NativeAdBase implements Ad {
    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_COVER_IMAGE, AD_SUBTITLE, AD_BODY, AD_CALL_TO_ACTION, AD_SOCIAL_CONTEXT,
        AD_CHOICES_ICON, AD_OPTIONS_VIEW, AD_MEDIA;

        /** Marks a view with the asset it shows (kept as the view's tag under this id). */
        public static void tagView(View view, NativeComponentTag tag) {
            if (view != null) view.setTag(com.healthapplines.scanner.ai.R.id.native_component_tag, tag);
        }
    }

    final Context context;
    private final String placementId;
    NativeAdListener listener;
    private boolean loaded;
    private boolean destroyed;
    boolean impressionLogged;

    NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public NativeLoadAdConfigBuilder buildLoadAdConfig() {
        return new NativeLoadAdConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        AudienceStandIn.post(() -> {
            if (destroyed) return;
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
                listener.onMediaDownloaded(this);
            }
        });
    }

    public boolean isAdLoaded() { return loaded && !destroyed; }

    public String getAdvertiserName() { return "Ad"; }
    public String getAdBodyText() { return ""; }
    public String getAdCallToAction() { return ""; }

    public void unregisterView() {
    }

    /** Reports the impression once, when the view is first on screen. */
    void logImpressionWhenShown(View view) {
        AudienceStandIn.onFirstAttach(view, () -> {
            if (destroyed || impressionLogged) return;
            impressionLogged = true;
            if (listener != null) listener.onLoggingImpression(this);
        });
    }

    void reportClick() {
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public static class NativeLoadAdConfig {
        final String bid;
        final NativeAdListener listener;

        NativeLoadAdConfig(String bid, NativeAdListener listener) {
            this.bid = bid;
            this.listener = listener;
        }
    }

    public static class NativeLoadAdConfigBuilder {
        private String bid;
        private NativeAdListener listener;

        public NativeLoadAdConfigBuilder withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public NativeLoadAdConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(bid, listener);
        }
    }
}
