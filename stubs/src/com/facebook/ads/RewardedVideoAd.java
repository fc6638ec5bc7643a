// Stand-in for Meta Audience Network: com.facebook.ads.RewardedVideoAd. loadAd answers at once (main
// Looper); show opens a plain dialog with a close button over the activity it was made with (or else
// the app's current screen) and, on close, reports the video completed (the reward) and then closed.
package com.facebook.ads;

import android.app.Activity;
import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final Context context;
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        AudienceStandIn.track(context);
        this.context = context;
        this.placementId = placementId;
    }

    public RewardedVideoLoadAdConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoLoadAdConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config.listener;
        // Always succeeds on the next main-Looper pass with no fetch; Meta's SDK may report an
        // error instead.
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
            if (listener != null) listener.onLoggingImpression(this);
        }, () -> {
            if (listener != null) listener.onAdClicked(this);
        }, () -> {
            if (listener != null) {
                // The reward comes on each close here, not when a video ends as in Meta's SDK.
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public static class RewardedVideoLoadAdConfig {
        final String bid;
        final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(String bid, RewardedVideoAdListener listener) {
            this.bid = bid;
            this.listener = listener;
        }
    }

    public static class RewardedVideoLoadAdConfigBuilder {
        private String bid;
        private RewardedVideoAdListener listener;
        private boolean failOnCacheFailure;

        public RewardedVideoLoadAdConfigBuilder withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public RewardedVideoLoadAdConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfigBuilder withFailOnCacheFailureEnabled(boolean enabled) {
            // build drops this flag, so it has no effect here.
            this.failOnCacheFailure = enabled;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(bid, listener);
        }
    }
}
