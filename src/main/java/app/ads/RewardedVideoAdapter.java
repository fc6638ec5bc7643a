/*
 * Loads and shows a rewarded video through the com.facebook.ads SDK. loadAd creates a new
 * RewardedVideoAd for the unit and loads it with a bid string from the params map. A
 * RewardedVideoListener forwards the load, click, impression, completion, close and error events
 * to the base class. canShow plays the held ad, and release destroys it and clears the reference.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class RewardedVideoAdapter extends AdLoaderBase {

    public RewardedVideoAd rewardedAd;

    public RewardedVideoAdapter(@NotNull CallbackForwarder callback) {
        super(callback);
    }

    @Override
    public void loadAd(@NotNull String unitId, @NotNull HashMap params) {
        Context context = com.google.gson.internal.c_2.getApplicationContext();
        // A new ad object is created on every call, so isLoading turns false as soon as loadAd
        // runs, before any load result arrives.
        rewardedAd = new RewardedVideoAd(context, unitId);
        try {
            // The bid is String.valueOf of the params entry, so a missing key passes the text
            // "null".
            rewardedAd.loadAd(rewardedAd.buildLoadAdConfig()
                    .withBid(String.valueOf(params.get("HWu6lSHh")))
                    .withAdListener(new RewardedVideoListener())
                    .withFailOnCacheFailureEnabled(true)
                    .build());
        } catch (Throwable error) {
            // A throw while building or starting the load is reported as -10007.
            onLoadError(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isLoading() {
        return rewardedAd == null;
    }

    @Override
    public boolean canShow(@NotNull Activity activity) {
        // Shows immediately and returns true when the SDK accepts the show (a loaded ad).
        if (rewardedAd != null) {
            return rewardedAd.show();
        }
        return false;
    }

    @Override
    public void release() {
        if (rewardedAd != null) {
            // The ad is destroyed before the reference is cleared, so a later canShow returns
            // false and isLoading returns true.
            rewardedAd.destroy();
        }
        rewardedAd = null;
    }

    public final class RewardedVideoListener implements RewardedVideoAdListener {
        @Override
        public void onAdLoaded(@NotNull Ad ad) {
            notifyClosed();
        }

        @Override
        public void onAdClicked(@NotNull Ad ad) {
            onShowRefresh();
        }

        @Override
        public void onLoggingImpression(@NotNull Ad ad) {
            notifyStarted();
        }

        @Override
        public void onRewardedVideoCompleted() {
            // Completion of the video is reported as onShowStart(1), separately from the
            // impression.
            onShowStart(1);
        }

        @Override
        public void onRewardedVideoClosed() {
            onFillRefresh();
        }

        @Override
        public void onError(@NotNull Ad ad, @NotNull AdError error) {
            int code = error.getErrorCode();
            String msg = error.getErrorMessage();
            // Every SDK error goes to onLoadError, whether it occurs while loading or later.
            onLoadError(code, msg);
        }
    }
}
