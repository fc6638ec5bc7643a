/*
 * Adapts an Audience Network interstitial to AdLoaderBase. loadAd creates the ad and starts a
 * bid-based load, and an inner listener turns SDK callbacks into the base class's onLoaded,
 * onLoadError, onShowRefresh, onImpression and onClosed. canShow both checks and shows, and
 * release destroys the ad. All of them share the interstitial field, which is null before the
 * first load and after release.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class InterstitialAdapter extends AdLoaderBase {
    public InterstitialAd interstitial;

    public InterstitialAdapter(@NotNull AdEventAdapter eventAdapter) {
        super(eventAdapter);
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final boolean canShow(@NotNull Activity activity) {
        // canShow also performs the show. It returns true when the SDK accepts the show (a loaded
        // ad), and false when it refuses or no ad object exists.
        if (this.interstitial == null) {
            return false;
        }
        return this.interstitial.show();
    }

    @Override
    public final boolean isLoading() {
        return this.interstitial == null;
    }

    @Override
    public final void loadAd(@NotNull String str, @NotNull HashMap map) {
        Object obj = map.get("rqhb");
        if (obj != null) {
            obj.toString();
        }
        Context context = com.google.gson.internal.c_2.getApplicationContext();
        // Each call builds a new ad object for the given placement id and stores it before
        // loading, so canShow and release act on the most recent one.
        InterstitialAd interstitialAd = new InterstitialAd(context, str);
        this.interstitial = interstitialAd;
        try {
            // The bid payload is the map entry passed through String.valueOf, so an absent entry
            // is sent as the text null.
            interstitialAd
                    .loadAd(interstitialAd.buildLoadAdConfig().withBid(String.valueOf(map.get("HWu6lSHh")))
                            .withAdListener(new InterstitialListener()).build());
        } catch (Throwable e) {
            // Only errors thrown while starting the load arrive here as -10007; later load
            // failures come through the listener's onError with the SDK's own code.
            onLoadError(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public final void release() {
        InterstitialAd interstitialAd = this.interstitial;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Nulling after destroy makes a repeated release do nothing and makes canShow return false
        // until the next load.
        this.interstitial = null;
    }

    /**
     * Forwards each SDK callback to the enclosing adapter. The displayed event is ignored, and a
     * click is reported through onShowRefresh.
     */
    public final class InterstitialListener implements InterstitialAdListener {
        @Override
        public final void onInterstitialDisplayed(@NotNull Ad ad) {
        }

        public InterstitialListener() {
        }

        @Override
        public final void onAdLoaded(@NotNull Ad ad) {
            InterstitialAdapter.this.onLoaded();
        }

        @Override
        public final void onAdClicked(@NotNull Ad ad) {
            InterstitialAdapter.this.onShowRefresh();
        }

        @Override
        public final void onError(@NotNull Ad ad, @NotNull AdError adError) {
            InterstitialAdapter.this.onLoadError(adError.getErrorCode(), adError.getErrorMessage());
        }

        @Override
        public final void onInterstitialDismissed(@NotNull Ad ad) {
            InterstitialAdapter.this.onClosed();
        }

        @Override
        public final void onLoggingImpression(@NotNull Ad ad) {
            InterstitialAdapter.this.onImpression();
        }
    }
}
