/*
 * Receives the AnyThink banner callbacks and forwards them to an AtBannerAdapter, which is also
 * used as a CallbackForwarder. Shows and auto-refreshes both start the impression and pass on
 * revenue info from AdReporter.buildEcpmInfo; a click goes to onShowRefresh and a close to
 * onFillRefresh. A successful load works out a price, reports revenue, and then uses a placement
 * set shared through AnythinkSdkInitializer to turn a second load into an error. Only after that
 * check does it record the placement and report the price and network. Failures become onLoadError
 * with a numeric code.
 */
package app.ads;

import android.content.Context;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g.bq;
import com.anythink.network.admob.AdmobATBannerAdapter;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public final class AnythinkBannerListener implements ATBannerExListener {
    /**
     * The adapter every callback is forwarded to; its bannerView, price and placementId are read
     * during a load.
     */
    public final AtBannerAdapter holder;
    /**
     * Key looked up in the shared loaded set to decide whether this load is a repeat.
     */
    public final String placementKey;

    public AnythinkBannerListener(AtBannerAdapter atBannerAdapter, String str) {
        this.holder = atBannerAdapter;
        this.placementKey = str;
    }

    /**
     * Auto-refresh failures are dropped, so no error reaches the adapter for them.
     */
    @Override
    public final void onBannerAutoRefreshFail(AdError adError) {
    }

    @Override
    public final void onBannerAutoRefreshed(@NotNull ATAdInfo aTAdInfo) {
        // AtBannerAdapter is used here as a CallbackForwarder; notifyStarted runs before the
        // revenue data is passed on.
        CallbackForwarder callbackForwarder = this.holder;
        callbackForwarder.notifyStarted();
        callbackForwarder.onDataReady(AdReporter.buildEcpmInfo(aTAdInfo));
    }

    @Override
    public final void onBannerClicked(@NotNull ATAdInfo aTAdInfo) {
        this.holder.onShowRefresh();
    }

    @Override
    public final void onBannerClose(@NotNull ATAdInfo aTAdInfo) {
        this.holder.onFillRefresh();
    }

    @Override
    public final void onBannerFailed(AdError adError) {
        AtBannerAdapter atBannerAdapter = this.holder;
        // Zero revenue is reported before the error, so a failed load still produces a revenue
        // report.
        CallbackForwarder.zeroRevenue(atBannerAdapter);
        // falls back to 100 when the code is missing or not numeric
        int code;
        if (adError != null) {
            try {
                String codeText = adError.getCode();
                if (codeText != null) {
                    // For example, code "2001" gives 2001, while "n/a" throws
                    // NumberFormatException, which the catch turns into 100.
                    code = Integer.parseInt(codeText);
                } else {
                    code = 100;
                }
            } catch (Exception e) {
                code = 100;
            }
        } else {
            code = 100;
        }
        atBannerAdapter.onLoadError(code, adError != null ? adError.getDesc() : null);
    }

    @Override
    public final void onBannerLoaded() {
        boolean zEquals;
        double ecpm2;
        ATAdInfo aTAdInfo;
        ATAdStatusInfo aTAdStatusInfoCheckAdStatus;
        AtBannerAdapter atBannerAdapter = this.holder;
        ATBannerView aTBannerView = atBannerAdapter.bannerView;
        // The top ad comes from the banner's current ad status; it is null when there is no banner
        // view or no status.
        if (aTBannerView != null && (aTAdStatusInfoCheckAdStatus = aTBannerView.checkAdStatus()) != null) {
            aTAdInfo = aTAdStatusInfoCheckAdStatus.getATTopAdInfo();
        } else {
            aTAdInfo = null;
        }
        // Stays 0.0 unless the network-code-4 branch assigns it, and that value is also what the
        // firm-id-2 branch below passes.
        double ecpm = 0.0d;
        if (aTAdInfo != null) {
            ecpm2 = aTAdInfo.getEcpm();
            // for AdMob the price is read from the adapter's unit group by reflection
            if (AdReporter.toNetworkCode(aTAdInfo.getNetworkFirmId()) == 4) {
                try {
                    // Any missing field, access failure or wrong type ends in the catch, which
                    // leaves the price at 0.0.
                    Field declaredField = aTAdInfo.getClass().getDeclaredField("a");
                    declaredField.setAccessible(true);
                    Object obj = declaredField.get(aTAdInfo);
                    if (obj instanceof AdmobATBannerAdapter) {
                        bq unitGroupInfo = ((AdmobATBannerAdapter)obj).getUnitGroupInfo();
                        if (unitGroupInfo != null) {
                            Field declaredField2 = unitGroupInfo.getClass().getDeclaredField("K");
                            declaredField2.setAccessible(true);
                            ecpm = declaredField2.getDouble(unitGroupInfo);
                        } else {
                            ecpm = 0.0d;
                        }
                    } else {
                        ecpm = 0.0d;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    ecpm = 0.0d;
                }
                // Fallback chain: the reflected price, then the adapter's stored price, then
                // AdReporter.searchPriceThreshold with bounds 2.5 and 20.5. For example, reflected
                // 0.0 and a stored price of 3.2 give 3.2.
                if (!(ecpm > 0.0d)) {
                    ecpm = atBannerAdapter.price;
                    if (!(ecpm > 0.0d)) {
                        ecpm = AdReporter.searchPriceThreshold(aTAdInfo.getPlacementId(), 2.5d, 20.5d);
                    }
                }
                ecpm2 = ecpm;
            }
        } else {
            ecpm2 = ecpm;
        }
        // Revenue is reported before the duplicate check, so even a rejected repeat load reports
        // it.
        atBannerAdapter.onRevenueReport(ecpm2);
        AdAdapter sdkByNetwork = com.google.gson.internal.j_2.a(26);
        if (!(sdkByNetwork instanceof AnythinkSdkInitializer)) {
            zEquals = false;
        } else {
            // Only an AnythinkSdkInitializer result is consulted; any other result counts as not
            // loaded yet.
            zEquals = ((AnythinkSdkInitializer)sdkByNetwork).initializedKeys.contains(this.placementKey);
        }
        if (zEquals) {
            // A placement that has already delivered a load ends here with -10009, and no price or
            // network is reported.
            atBannerAdapter.onLoadError(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        if (aTAdInfo != null) {
            // An ad that AdReporter.isAdmobCustom flags from its extra info is not delivered: a
            // null notice is sent, then error 3.
            if (AdReporter.isAdmobCustom(aTAdInfo.getExtInfoMap())) {
                atBannerAdapter.onNotice(null);
                atBannerAdapter.onLoadError(3, "load failed custom");
                return;
            }
            // The adapter's placementId is recorded so that a later load which checks the same key
            // is rejected as a repeat.
            AdAdapter sdkByNetwork2 = com.google.gson.internal.j_2.a(26);
            if (sdkByNetwork2 instanceof AnythinkSdkInitializer) {
                ((AnythinkSdkInitializer)sdkByNetwork2).initializedKeys.add(atBannerAdapter.placementId);
            }
            if (aTAdInfo.getNetworkFirmId() == 2) {
                // For firm id 2 the locally worked-out value is passed instead of the ad info's
                // own eCPM.
                atBannerAdapter.onPriceReceived(ecpm);
            } else {
                atBannerAdapter.onPriceReceived(aTAdInfo.getEcpm());
            }
            // Passes the mapped network code through onAdFailed, then notifyClosed finishes the
            // load sequence.
            atBannerAdapter.onAdFailed(AdReporter.toNetworkCode(aTAdInfo.getNetworkFirmId()));
            atBannerAdapter.notifyClosed();
            return;
        }
        // A load callback with no top ad info is treated as failure code 2.
        atBannerAdapter.onLoadError(2, "load failed");
    }

    @Override
    public final void onBannerShow(@NotNull ATAdInfo aTAdInfo) {
        CallbackForwarder callbackForwarder = this.holder;
        callbackForwarder.notifyStarted();
        callbackForwarder.onDataReady(AdReporter.buildEcpmInfo(aTAdInfo));
    }

    /**
     * Deeplink and download-confirm callbacks are ignored.
     */
    @Override // com.anythink.banner.api.ATBannerExListener
    public final void onDeeplinkCallback(boolean boolIsInteractive, @NotNull ATAdInfo aTAdInfo, boolean p2) {
    }

    @Override // com.anythink.banner.api.ATBannerExListener
    public final void onDownloadConfirm(@NotNull Context context, @NotNull ATAdInfo aTAdInfo, @NotNull ATNetworkConfirmInfo aTNetworkConfirmInfo) {
    }
}
