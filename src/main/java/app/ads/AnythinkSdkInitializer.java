/*
 * Sets up the AnyThink SDK for the ad layer and reports the outcome to a ListenerBridge. It also
 * holds the placement set that the banner listener uses to reject repeat loads. Its win, loss and
 * close notices are always empty strings, and it supplies no bidding token.
 */
package app.ads;

import android.content.Context;

import com.anythink.core.api.ATSDK;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class AnythinkSdkInitializer extends AdAdapter {
    /**
     * Collections.synchronizedSet serializes each single add and contains call made from
     * callbacks.
     */
    public final Set<String> initializedKeys = Collections.synchronizedSet(new HashSet());
    /** initializedKeys under the names the listeners use: the placements that have delivered a load. */
    public final Set<String> loadedPlacements = initializedKeys;
    /**
     * Another alias of the same set, so an add through any of the three names is visible through
     * all of them.
     */
    public final Set<String> loadedUnitIds = initializedKeys;

    @Override // app.ads.AdAdapter
    @NotNull
    public final String buildCloseNotice(String unit, double priceFloor) {
        // All three notice builders return an empty string, whatever the unit, floor or reason.
        return "";
    }

    @Override // app.ads.AdAdapter
    @NotNull
    public final String buildLossNotice(String payload, double priceFloor, BidLossReason reason) {
        return "";
    }

    @Override // app.ads.AdAdapter
    @NotNull
    public final String buildWinNotice(String unit, double priceFloor) {
        return "";
    }

    @Override // app.ads.AdAdapter
    public final String getBiddingToken() {
        // Null means this network takes part without a bidding token.
        return null;
    }

    @Override // app.ads.AdAdapter
    public final void initialize(ListenerBridge callback) {
        // Any Throwable during setup is reported through onInitFailed with its message, which may
        // be null.
        try {
            Context contextM = com.google.gson.internal.c_2.getApplicationContext();
            if (contextM != null) {
                AdPairConfig adPairConfig = AdManager.tracker;
                if (adPairConfig != null) {
                    // The strategy asset path is set only when it is not blank, because true ^
                    // isBlank negates the check.
                    if (true ^ StringsKt.isBlank(adPairConfig.strategyAssetPath)) {
                        ATSDK.setLocalStrategyAssetPath(contextM, adPairConfig.strategyAssetPath);
                    }
                    ATSDK.setNetworkLogDebug(false);
                    AdPairConfig adPairConfig2 = AdManager.tracker;
                    // The tracker is read again, and the null-guarded ternaries pass null for the
                    // app id and key if it has become null.
                    ATSDK.init(contextM, adPairConfig2 != null ? adPairConfig2.appId : null, adPairConfig2 != null ? adPairConfig2.appKey : null);
                    // Success is reported as soon as ATSDK.init returns, without waiting for any
                    // SDK callback.
                    callback.onInitSuccess();
                } else {
                    callback.onInitFailed("init error by empty info");
                }
            } else {
                callback.onInitFailed("init error by context is null");
            }
        } catch (Throwable th) {
            callback.onInitFailed(th.getMessage());
        }
    }
}
