/*
 * Adapter for AdMob rewarded ads. loadAd stores the unit id, reads a price from the parameters and
 * launches RewardedAdLoadCoroutine on the IO dispatcher in AdScope. canShow attaches the
 * paid-event listener, the full-screen callbacks and the reward listener, and only then shows the
 * ad. The adapter counts as loading while no RewardedAd is held, and release drops the ad again.
 */
package app.ads;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.app.Activity;
import android.content.Context;

import coroutines.AdScope;
import kotlinx.coroutines.Dispatchers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;


import kotlin.coroutines.CoroutineContext;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class RewardedAdAdapter extends AdLoaderBase implements rewards.RewardCallback {

    /** The earned reward (AdMob's OnUserEarnedRewardListener, the merged callback interop.e kind 8). */
    @Override
    public final void onRewardEarned(int amount) {
        // Passes the reward amount on unchanged through reportReward.
        reportReward(amount);
    }
    public String adUnitId = "";
    public String lastError = "";
    public RewardedAd rewardedAd;
    /**
     * -1.0 means no price was parsed; a parsed price is the parameter divided by 100.
     */
    public double ecpm = -1.0d;
    public String ecpmText = "";
    public double floorEcpm = -1.0d;

    public RewardedAdAdapter(@NotNull CallbackForwarder callbackForwarder) {
        super(callbackForwarder);
    }

    @Override // app.ads.AdLoaderBase
    public final boolean canShow(@NotNull Activity activity) {
        RewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd == null) {
            // Without a loaded ad it returns false and nothing is shown.
            return false;
        }
        rewardedAd.setOnPaidEventListener(new androidx.camera.core.internal.c_2(this, 12));
        // The callbacks are attached before show, mapping click to onShowRefresh, dismiss to
        // onFillRefresh, a show failure to onShowError and an impression to notifyStarted.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public final void onAdClicked() {
                RewardedAdAdapter.this.onShowRefresh();
            }

            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public final void onAdDismissedFullScreenContent() {
                RewardedAdAdapter.this.onFillRefresh();
            }

            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public final void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
                RewardedAdAdapter.this.onShowError(adError.getCode(), adError.getMessage());
            }

            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public final void onAdImpression() {
                RewardedAdAdapter.this.notifyStarted();
            }

            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public final void onAdShowedFullScreenContent() {
            }
        });
        rewardedAd.show(activity, new androidx.camera.camera2.interop.e(this, 8));
        // Returns true as soon as show is called; show failures arrive later through
        // onAdFailedToShowFullScreenContent.
        return true;
    }

    @Override // app.ads.AdLoaderBase
    public final void cancel() {
    }

    @Override // app.ads.AdLoaderBase
    public final boolean isLoading() {
        // True until the load coroutine stores an ad, and true again after release.
        return this.rewardedAd == null;
    }

    @Override // app.ads.AdLoaderBase
    public final void loadAd(@NotNull String adUnitId, @NotNull HashMap paramsMap) {
        this.adUnitId = adUnitId;
        try {
            // A missing key turns into the text "null", which parseDouble rejects. The catch then
            // leaves ecpm at -1.0, while "250" gives 2.5.
            String strValueOf = String.valueOf(paramsMap.get("dq8XzB3I"));
            this.ecpmText = strValueOf;
            if (strValueOf.length() > 0) {
                this.ecpm = Double.parseDouble(this.ecpmText) / 100;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Context contextM = com.google.gson.internal.c_2.getApplicationContext();
        if (contextM != null) {
            AdScope adScope = AdScope.INSTANCE;
            CoroutineContext dispatcher = Dispatchers.getDefault();
            // The load runs on the IO dispatcher; its result arrives through the coroutine, not
            // through this method.
            BuildersKt.launch(adScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RewardedAdLoadCoroutine(adUnitId, this, contextM, null));
        } else {
            // With no application context, nothing is launched and the load fails with -10008.
            onLoadError(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override // app.ads.AdLoaderBase
    public final void release() {
        // Dropping the ad makes canShow return false and isLoading return true until the next
        // load.
        this.rewardedAd = null;
    }
}
