/*
 * Loads and shows an app-open ad through the Google Mobile Ads SDK for one ad unit. loadAd reads a
 * bid text from the params map into ecpm. It then launches an AppOpenLoadTask, given this adapter,
 * the unit id and the context, on the main dispatcher of GlobalScope, so loadAd returns before any
 * ad arrives. canShow attaches a paid-event listener and a full-screen callback that forward
 * dismissal, show failure, impression and click to the base class, then shows the held ad.
 * isLoading is true whenever no ad is held, which includes the state after release.
 */
package app.ads;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class AppOpenAdAdapter2 extends AdLoaderBase {

    public AppOpenAd appOpenAd;
    /**
     * -1.0 marks that no price was parsed. It keeps this value when the bid text is empty or does
     * not parse.
     */
    public double ecpm = -1.0;
    public String bidPriceText = "";
    public double floorEcpm = -1.0;
    public java.lang.String adSourceId = "";
    public java.lang.String adUnitId = "";

    public AppOpenAdAdapter2(@NotNull CallbackForwarder callback) {
        super(callback);
    }

    @Override
    public void loadAd(@NotNull String unitId, @NotNull HashMap params) {
        adUnitId = unitId;
        Object paramEcpm = params.get("rqhb");
        String ecpmStr = paramEcpm != null ? paramEcpm.toString() : null;
        try {
            bidPriceText = String.valueOf(params.get("dq8XzB3I"));
            // The parsed value is divided by 100, so a bid text of "250" gives ecpm 2.5. A missing
            // key becomes the text "null" through String.valueOf, which is non-empty but fails to
            // parse. That throw is caught and printed, leaving ecpm at -1.
            if (bidPriceText.length() > 0) ecpm = Double.parseDouble(bidPriceText) / 100;
        } catch (Throwable error) {
            error.printStackTrace();
        }
        Context context = com.google.gson.internal.c_2.getApplicationContext();
        if (context != null) {
            // The load is launched rather than awaited, so its result reaches this adapter later
            // through the launched task.
            BuildersKt.launch(
                    kotlinx.coroutines.GlobalScope.INSTANCE,
                    kotlinx.coroutines.Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    new AppOpenLoadTask(this, unitId, context, null));
        } else {
            // Without an application context no load is attempted, and error -10008 is reported
            // instead.
            onLoadError(-10008, "ERROR_LOAD_NULL");
            Unit u = Unit.INSTANCE;
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isLoading() {
        // Returns true before a load has stored an ad and again after release clears it.
        return appOpenAd == null;
    }

    @Override
    public boolean canShow(@NotNull Activity activity) {
        AppOpenAd ad = appOpenAd;
        // The listeners are attached just before showing, so each successful canShow call replaces
        // those set by an earlier call.
        if (ad != null) {
            ad.setOnPaidEventListener(new androidx.camera.core.internal.c_2(this, 11));
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    onFillRefresh();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NotNull AdError error) {
                    int code = error.getCode();
                    String msg = error.getMessage();
                    onShowError(code, msg);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }

                @Override
                public void onAdImpression() {
                    // The start is signalled on impression, not in onAdShowedFullScreenContent,
                    // which is left empty.
                    notifyStarted();
                }

                @Override
                public void onAdClicked() {
                    onShowRefresh();
                }
            });
            ad.show(activity);
            // Returns true as soon as show is requested. A later failure arrives through
            // onAdFailedToShowFullScreenContent as onShowError.
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        // Only drops the reference. The listeners set in canShow stay on the ad object.
        appOpenAd = null;
    }
}
