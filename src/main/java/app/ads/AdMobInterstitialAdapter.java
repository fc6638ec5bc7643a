/*
 * Loads and shows a Google Mobile Ads interstitial within the AdLoaderBase flow. loadAd records
 * the unit id and an optional price from the extras, then starts InterstitialLoadCoroutine on the
 * IO dispatcher with the application context. canShow attaches paid-event and full-screen
 * callbacks to the loaded ad right before showing it, and turns those callbacks into the base
 * loader's events.
 */
package app.ads;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import coroutines.AdScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.CoroutineContext;

public final class AdMobInterstitialAdapter extends AdLoaderBase {
    public InterstitialAd interstitialAd;
    public String id = "";
    public String adSourceId = "";
    /**
     * -1.0 marks that no price was parsed, and floorEcpm uses the same marker.
     */
    public double price = -1.0;
    public String ecpmText = "";
    public double floorEcpm = -1.0;

    public AdMobInterstitialAdapter(@NotNull AdEventAdapter eventHandler) {
        super(eventHandler);
    }

    @Override
    public final void loadAd(@NotNull String id, @NotNull HashMap extras) {
        this.id = id;
        Object requestId = extras.get("rqhb");
        if (requestId != null) {
            requestId.toString();
        }
        // A missing extra becomes the string "null" through String.valueOf, which fails to parse
        // and is caught, so price stays -1.0. Example: "250" gives price 2.5.
        try {
            String priceStr = String.valueOf(extras.get("dq8XzB3I"));
            this.ecpmText = priceStr;
            if (priceStr.length() > 0) {
                // The passed value is scaled down by 100.
                this.price = Double.parseDouble(this.ecpmText) / 100;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Without an application context, the load fails at once with -10008 and no coroutine is
        // started.
        Context currentActivity = com.google.gson.internal.c_2.getApplicationContext();
        if (currentActivity != null) {
            AdScope scope = AdScope.INSTANCE;
            CoroutineContext dispatcher = Dispatchers.getDefault();
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InterstitialLoadCoroutine(this, id, currentActivity, null));
        } else {
            onLoadError(-10008, "ERROR_LOAD_NULL");
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Returns false when no ad is held. Otherwise the callbacks are attached before show so that
     * events from this showing reach them.
     */
    @Override
    public final boolean canShow(@NotNull Activity activity) {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.setOnPaidEventListener(new androidx.camera.camera2.interop.c_2(this, 15));
            // A click becomes onShowRefresh, dismissal becomes onFillRefresh, a show failure
            // becomes onShowError with the SDK code and message, and an impression becomes
            // notifyStarted; the showed-content event is ignored.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdClicked() {
                    AdMobInterstitialAdapter.this.onShowRefresh();
                }

                @Override
                public final void onAdDismissedFullScreenContent() {
                    AdMobInterstitialAdapter.this.onFillRefresh();
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(@NotNull AdError error) {
                    AdMobInterstitialAdapter.this.onShowError(error.getCode(), error.getMessage());
                }

                @Override
                public final void onAdImpression() {
                    AdMobInterstitialAdapter.this.notifyStarted();
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                }
            });
            ad.show(activity);
            return true;
        }
        return false;
    }

    /**
     * After this, canShow returns false until interstitialAd is set again.
     */
    @Override
    public final void release() {
        this.interstitialAd = null;
    }

    @Override
    public final boolean isLoading() {
        return this.interstitialAd == null;
    }

    @Override
    public final void cancel() {
    }
}
