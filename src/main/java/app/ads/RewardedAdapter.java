/*
 * Rewarded ad loader over a single TradPlus TPReward that it creates on first use and then reuses.
 * loadAd either launches a DataReportCoroutine for units that AdHelper allows or calls
 * loadInternal directly. loadInternal builds and wires the TPReward on first use, then calls
 * loadAd on it. The placementId it records is the key removeFromCache drops from the loadedUnitIds
 * set of the TradPlusAdapter from j_2.a(22), which happens when the ad is found not ready or on
 * cancel.
 */
package app.ads;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.open.reward.TPReward;

import java.util.HashMap;
import java.util.Map;

import app.adlisteners.DispatchingAdListener;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class RewardedAdapter extends AdLoaderBase {
    public TPReward rewardAd;
    public String placementId;

    public RewardedAdapter(@NotNull CallbackForwarder callback) {
        super(callback);
        this.placementId = "";
    }

    @Override
    public final void loadAd(@NotNull String unitId, @NotNull HashMap params) {
        Context context = com.google.gson.internal.c_2.getApplicationContext();
        // With no context, loadAd does nothing at all, not even an error report.
        if (context != null) {
            if (AdHelper.isAdUnitAllowed(unitId)) {
                BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DataReportCoroutine(context, unitId, this, params, null));
            } else {
                loadInternal(unitId, null, params);
            }
        }
    }

    @Override
    public final boolean canShow(@NotNull Activity activity) {
        TPReward ad = this.rewardAd;
        // Returns false without showing when no ad exists or it is not ready; otherwise it calls
        // showAd with null as the second argument and returns true.
        if (ad == null || !ad.isReady()) {
            return false;
        }
        TPReward ad2 = this.rewardAd;
        if (ad2 == null) {
            return true;
        }
        ad2.showAd(activity, null);
        return true;
    }

    @Override
    public final void release() {
        // The listener is detached before onDestroy, and the field is nulled so the next
        // loadInternal builds a fresh TPReward.
        TPReward ad = this.rewardAd;
        if (ad != null) {
            ad.setAdListener(null);
        }
        TPReward ad2 = this.rewardAd;
        if (ad2 != null) {
            ad2.onDestroy();
        }
        this.rewardAd = null;
    }

    @Override
    public final boolean isLoading() {
        TPReward ad = this.rewardAd;
        boolean z = true;
        // An ad that exists but is not ready drops its unit from the loaded set; the result is
        // true in that case and also when no ad exists.
        if (ad == null || ad.isReady()) {
            z = false;
        }
        if (z) {
            removeFromCache();
        }
        TPReward ad2 = this.rewardAd;
        return ad2 == null || !ad2.isReady();
    }

    @Override
    public final void cancel() {
        removeFromCache();
    }

    public final void loadInternal(String unitId, String defaultConfig, Map map) {
        Unit unit;
        // placementId is set first, so removeFromCache below uses this call's unit id.
        this.placementId = unitId;
        Context context = com.google.gson.internal.c_2.getApplicationContext();
        if (context != null) {
            TPReward current = this.rewardAd;
            // Setup and listener wiring happen only on the first call; later calls reuse the
            // existing ad.
            if (current == null) {
                this.rewardAd = new TPReward(context, unitId);
                if (defaultConfig != null) {
                    // A blank default config is not applied
                    if (!(!kotlin.text.StringsKt.isBlank(defaultConfig))) {
                        defaultConfig = null;
                    }
                    if (defaultConfig != null) {
                        TPReward ad = this.rewardAd;
                        if (ad != null) {
                            ad.setDefaultConfig(defaultConfig);
                        }
                    }
                }
                TPReward ad2 = this.rewardAd;
                // A fresh TPReward that is not ready clears any loaded mark left for this unit.
                if (ad2 != null && !ad2.isReady()) {
                    removeFromCache();
                }
                TPReward ad3 = this.rewardAd;
                if (ad3 != null) {
                    ad3.setAutoLoadCallback(true);
                }
                TPReward ad4 = this.rewardAd;
                if (ad4 != null) {
                    // Ad events go to a DispatchingAdListener built with 5, the unit id and this
                    // adapter; all-load events go to a TradplusBiddingListener for the unit.
                    ad4.setAdListener(new DispatchingAdListener(5, unitId, this));
                }
                TPReward ad5 = this.rewardAd;
                if (ad5 != null) {
                    ad5.setAllAdLoadListener(new TradplusBiddingListener(unitId));
                }
            } else if (!current.isReady()) {
                removeFromCache();
            }
            TPReward ad6 = this.rewardAd;
            if (ad6 != null) {
                ad6.loadAd();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            // Any path without a TPReward, including a null context, falls through to onLoadError
            // with -10008.
            if (unit != null) {
                return;
            }
        }
        onLoadError(-10008, "ERROR_LOAD_NULL");
    }

    /**
     * Does nothing when j_2.a(22) does not return a TradPlusAdapter.
     */
    public final void removeFromCache() {
        AdAdapter adAdapter = com.google.gson.internal.j_2.a(22);
        if (adAdapter instanceof TradPlusAdapter) {
            TradPlusAdapter tradPlusAdapter = (TradPlusAdapter) adAdapter;
            String id = this.placementId;
            tradPlusAdapter.loadedUnitIds.remove(id);
        }
    }

    /**
     * The completion job of a load (ReloadBannerSuspend, launched by the load listener after price and network
     * were set): the fill is reported.
     */
    public final void reload() {
        onLoaded();
    }
}
