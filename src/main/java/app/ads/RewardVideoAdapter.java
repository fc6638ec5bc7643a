/*
 * Wraps one SDK rewarded-video ad for an AdLoaderBase. loadAd builds the ad once and starts
 * loading, isLoading and canShow poll its readiness, and release drops it. Together with
 * RewardVideoAdListener it keeps the shared loadedPlacements set in step. The placement is removed
 * whenever the ad is found not ready, on show and on cancel, so a later load callback is not
 * rejected as a duplicate.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class RewardVideoAdapter extends AdLoaderBase {

    public ATRewardVideoAd rewardVideoAd;

    /**
     * RewardVideoAdListener uses this as the eCPM when it is positive and the network-code-4 bid
     * value cannot be read.
     */
    public double fallbackEcpm;

    public String placementId;

    public RewardVideoAdapter(@NotNull CallbackForwarder forwarder) {
        super(forwarder);

        this.placementId = "";
    }

    @Override
    public final void loadAd(@NotNull String placementId, @NotNull HashMap extras) {
        // Stored first so the set removals below, and the listener's later checks through the
        // owner, use the new id.
        this.placementId = placementId;
        Context context = com.google.gson.internal.c_2.getApplicationContext();
        boolean loadStarted = false;
        if (context != null) {
            // The ad object and its two listeners are created only on the first load and reused on
            // later loads. A changed placementId therefore does not reach the existing ad or its
            // listeners.
            if (this.rewardVideoAd == null) {
                ATRewardVideoAd newAd = new ATRewardVideoAd(context, this.placementId);
                this.rewardVideoAd = newAd;
                boolean isReady = newAd.isAdReady();
                if (!isReady) {
                    AdAdapter adapter = com.google.gson.internal.j_2.a(26);
                    if (adapter instanceof AnythinkSdkInitializer) {
                        ((AnythinkSdkInitializer) adapter).loadedPlacements.remove(this.placementId);
                    }
                }

                ATRewardVideoAd ad = this.rewardVideoAd;
                if (ad != null) {
                    ad.setAdSourceStatusListener(new AdSourceStatusAdapter(this, placementId));
                }

                ATRewardVideoAd readyAd = this.rewardVideoAd;
                if (readyAd != null) {
                    readyAd.setAdListener(new RewardVideoAdListener(this, placementId));
                }
            } else {
                ATRewardVideoAd adNotReady = this.rewardVideoAd;
                boolean isReady = adNotReady.isAdReady();
                if (!isReady) {
                    AdAdapter adapter = com.google.gson.internal.j_2.a(26);
                    if (adapter instanceof AnythinkSdkInitializer) {
                        ((AnythinkSdkInitializer) adapter).loadedPlacements.remove(this.placementId);
                    }
                }
            }

            ATRewardVideoAd finalAd = this.rewardVideoAd;
            if (finalAd != null) {
                finalAd.load();
                loadStarted = true;
            }
        }

        // Reached when the context lookup returns null.
        if (!loadStarted) {
            this.reportLoadError(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final boolean isLoading() {
        ATRewardVideoAd ad = this.rewardVideoAd;
        // Reports loading unless an ad exists and is ready, so with no ad at all this returns
        // true.
        boolean notReady = (ad != null) && !ad.isAdReady();
        boolean loading = true;
        if (notReady) {
            AdAdapter adapter = com.google.gson.internal.j_2.a(26);
            if (adapter instanceof AnythinkSdkInitializer) {
                ((AnythinkSdkInitializer) adapter).loadedPlacements.remove(placementId);
            }
        }

        ATRewardVideoAd finalAd = this.rewardVideoAd;
        if (finalAd != null) {
            boolean hasAd = finalAd.isAdReady();
            if (hasAd) {
                loading = false;
            }
        }
        return loading;
    }

    @Override
    public final boolean canShow(@NotNull Activity activity) {
        // The load state and the placement's entry are cleared before readiness is checked, so
        // they are cleared even when nothing is shown.
        this.resetLoadState(null);
        AdAdapter adapter = com.google.gson.internal.j_2.a(26);
        if (adapter instanceof AnythinkSdkInitializer) {
            ((AnythinkSdkInitializer) adapter).loadedPlacements.remove(this.placementId);
        }
        ATRewardVideoAd finalAd = this.rewardVideoAd;
        boolean adReady = (finalAd != null) && finalAd.isAdReady();

        if (!adReady) {
            return false;
        }

        ATRewardVideoAd readyAd = this.rewardVideoAd;
        if (readyAd != null) {
            readyAd.show(activity);
        }
        return true;
    }

    @Override
    public final void release() {
        ATRewardVideoAd ad = this.rewardVideoAd;
        if (ad != null) {
            // Detaching the listener stops later SDK events from reaching this adapter. Nulling
            // the ad makes the next loadAd build a fresh one with new listeners.
            ad.setAdListener(null);
        }
        this.rewardVideoAd = null;
    }

    @Override
    public final void cancel() {
        this.resetLoadState(null);
        AdAdapter adapter = com.google.gson.internal.j_2.a(26);
        if (adapter instanceof AnythinkSdkInitializer) {
            ((AnythinkSdkInitializer) adapter).loadedPlacements.remove(placementId);
        }
    }
}
