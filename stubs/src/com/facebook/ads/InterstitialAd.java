// Stand-in for Meta Audience Network: com.facebook.ads.InterstitialAd. loadAd answers at once (main
// Looper); show opens a plain dialog with a close button over the activity it was made with, or else over
// the app's current screen.
package com.facebook.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        AudienceStandIn.track(context);
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialLoadAdConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadAdConfigBuilder();
    }

    /**
     * Loading ignores the bid and the placement ID and succeeds on the next main-Looper turn,
     * where the real SDK fetches an ad; show then opens a dialog over an activity rather than the
     * SDK's own full-screen screen.
     */
    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        AudienceStandIn.post(() -> {
            if (destroyed) return;
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean show() {
        Activity activity = AudienceStandIn.activityOf(context);
        if (!loaded || destroyed || activity == null) return false;
        loaded = false;
        AudienceStandIn.showDialog(activity, () -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onLoggingImpression(this);
            }
        }, () -> {
            if (listener != null) listener.onAdClicked(this);
        }, () -> {
            if (listener != null) listener.onInterstitialDismissed(this);
        });
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public static class InterstitialLoadAdConfig {
        final String bid;
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(String bid, InterstitialAdListener listener) {
            this.bid = bid;
            this.listener = listener;
        }
    }

    public static class InterstitialLoadAdConfigBuilder {
        private String bid;
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfigBuilder withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public InterstitialLoadAdConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(bid, listener);
        }
    }
}
