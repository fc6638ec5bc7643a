/*
 * Initializes the TradPlus SDK and keeps the set of unit ids already loaded, which
 * SplashAdListener3 reads and adds to. initialize reports failure to the listener in three cases:
 * the context is missing, AdManager.adUnitInfo is null, or any step throws. Otherwise it installs
 * a TradPlusInitForwarder and starts initSdk. The three notice builders return empty strings, and
 * getBiddingToken returns null.
 */
package app.ads;

import android.content.Context;

import com.tradplus.ads.open.TradPlusSdk;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class TradPlusAdapter extends AdAdapter {

    /**
     * A synchronized set, so each single add or contains call is atomic across threads. A contains
     * followed by an add is not atomic as a pair.
     */
    public final Set<String> loadedUnitIds = Collections.synchronizedSet(new HashSet<>());

    @Override
    public void initialize(ListenerBridge l) {
        try {
            Context a = com.google.gson.internal.c_2.getApplicationContext();
            if (a != null) {
                if (AdManager.adUnitInfo != null) {
                    // The init listener is installed before initSdk starts.
                    TradPlusSdk.setTradPlusInitListener(new TradPlusInitForwarder(l, 9));
                    AdUnitId d = AdManager.adUnitInfo;
                    TradPlusSdk.initSdk(a, d != null ? d.unitId : null);
                } else {
                    l.onInitFailed("init error by empty info");
                }
            } else {
                l.onInitFailed("init error by context is null");
            }
        } catch (Throwable error) {
            // Any throw during initialization is reported with its message, which may be null.
            l.onInitFailed(error.getMessage());
        }
    }

    @NotNull
    @Override
    public String buildCloseNotice(String s, double v) {
        return "";
    }

    @NotNull
    @Override
    public String buildLossNotice(String s, double v, BidLossReason bidLossReason) {
        return "";
    }

    @NotNull
    @Override
    public String buildWinNotice(String s, double v) {
        return "";
    }

    @Override
    public String getBiddingToken() {
        return null;
    }
}
