// Stand-in for Meta Audience Network: com.facebook.ads.AdView, a banner view. loadAd fills it with a
// plain view showing "Ad" and reports loaded (main Looper); the first time it is on screen it
// reports the impression.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * Fills the view with a local placeholder and ignores the bid and the placement ID, where the
     * real SDK requests an ad from Audience Network; onError is never called here.
     */
    public void loadAd(final AdViewLoadConfig config) {
        AudienceStandIn.post(() -> {
            if (destroyed) return;
            removeAllViews();
            addView(AudienceStandIn.placeholderView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            setOnClickListener(v -> {
                if (config.listener != null) config.listener.onAdClicked(this);
            });
            if (config.listener != null) config.listener.onAdLoaded(this);
            AudienceStandIn.onFirstAttach(this, () -> {
                if (!destroyed && config.listener != null) config.listener.onLoggingImpression(this);
            });
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public static class AdViewLoadConfig {
        final String bid;
        final AdListener listener;

        AdViewLoadConfig(String bid, AdListener listener) {
            this.bid = bid;
            this.listener = listener;
        }
    }

    public static class AdViewLoadConfigBuilder {
        private String bid;
        private AdListener listener;

        public AdViewLoadConfigBuilder withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(bid, listener);
        }
    }
}
