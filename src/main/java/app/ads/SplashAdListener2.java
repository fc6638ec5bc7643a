/*
 * Handles AnyThink splash callbacks for one SplashAdapter. On load it works out a price and
 * reports revenue. It then refuses duplicate loads using the loaded-unit-id set of the shared
 * AnythinkSdkInitializer and rejects AdMob custom fills. Otherwise it reports the price, the
 * network code and the loaded state. Failures, timeouts, clicks, dismissal and shows map onto the
 * adapter's matching callbacks; failure and timeout first reset the adapter through
 * CallbackForwarder.resetOnFailure.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g.bq;
import com.anythink.network.admob.AdmobATSplashAdapter;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import java.lang.reflect.Field;

public final class SplashAdListener2 implements ATSplashExListener {
    public final SplashAdapter splashLoader;
    public final String placementKey;

    @Override
    public final void onAdLoaded(boolean z) {
        ATAdInfo aTTopAdInfo;
        ATAdStatusInfo status_check;
        SplashAdapter splashAdapter = this.splashLoader;
        ATSplashAd aTSplashAd = splashAdapter.getSplashAd();
        // The top ad info comes from checkAdStatus. A missing ad or status leaves it null, which
        // leads to revenue 0.0 and load error 2.
        if (aTSplashAd == null || (status_check = aTSplashAd.checkAdStatus()) == null) {
            aTTopAdInfo = null;
        } else {
            aTTopAdInfo = status_check.getATTopAdInfo();
        }
        double d = 0.0d;
        double ecpm;
        if (aTTopAdInfo != null) {
            ecpm = aTTopAdInfo.getEcpm();
            // For network code 4, AnyThink's ecpm is replaced. The price is first read
            // reflectively from the adapter's unit group info. If that value is not positive, the
            // adapter's bid price is used when positive; otherwise searchPriceThreshold is run
            // over the placement with 10.5 and 100.5. Example: reflected 0.0 and bid price 3.2
            // give 3.2.
            if (AdReporter.toNetworkCode(aTTopAdInfo.getNetworkFirmId()) == 4) {
                // The AdMob price is read from the AnyThink adapter internals through reflection
                try {
                    Field declaredField = aTTopAdInfo.getClass().getDeclaredField("a");
                    declaredField.setAccessible(true);
                    Object obj = declaredField.get(aTTopAdInfo);
                    if (obj instanceof AdmobATSplashAdapter) {
                        bq unitGroupInfo = ((AdmobATSplashAdapter) obj).getUnitGroupInfo();
                        if (unitGroupInfo != null) {
                            Field declaredField2 = unitGroupInfo.getClass().getDeclaredField("K");
                            declaredField2.setAccessible(true);
                            d = declaredField2.getDouble(unitGroupInfo);
                        } else {
                            d = 0.0d;
                        }
                    } else {
                        d = 0.0d;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    d = 0.0d;
                }
                // The negated test also treats NaN as not positive.
                if (!(d > 0.0d)) {
                    if (!(splashAdapter.getBidPrice() > 0.0d)) {
                        d = AdReporter.searchPriceThreshold(aTTopAdInfo.getPlacementId(), 10.5d, 100.5d);
                    } else {
                        d = splashAdapter.getBidPrice();
                    }
                }
                ecpm = d;
            }
        } else {
            // With no top ad info, revenue is reported as 0.0.
            ecpm = d;
        }
        // Revenue is reported before the duplicate and custom checks, so refused loads still
        // report it.
        splashAdapter.onRevenueReport(ecpm);
        AdAdapter adapter = com.google.gson.internal.j_2.a(26);
        // The adapter under key 26 holds the loaded unit ids; if placementKey is already in the
        // set, the load ends with -10009 below.
        if (!(adapter instanceof AnythinkSdkInitializer) || !((AnythinkSdkInitializer) adapter).loadedUnitIds.contains(this.placementKey)) {
            if (aTTopAdInfo != null) {
                // For AdMob custom fills, the bid token is sent as a notice, the load fails with
                // code 3, and the unit id is not recorded.
                if (AdReporter.isAdmobCustom(aTTopAdInfo.getExtInfoMap())) {
                    splashAdapter.onNotice(splashAdapter.getBidToken());
                    splashAdapter.onLoadError(3, "load failed custom");
                    return;
                }
                AdAdapter adapter2 = com.google.gson.internal.j_2.a(26);
                if (adapter2 instanceof AnythinkSdkInitializer) {
                    ((AnythinkSdkInitializer) adapter2).loadedUnitIds.add(splashAdapter.placementId);
                }
                // Firm id 2 reports d, which is the code-4 price if that branch ran and 0.0
                // otherwise. Every other firm reports AnyThink's raw ecpm.
                if (aTTopAdInfo.getNetworkFirmId() == 2) {
                    splashAdapter.onPriceReceived(d);
                } else {
                    splashAdapter.onPriceReceived(aTTopAdInfo.getEcpm());
                }
                splashAdapter.setNetworkCode(AdReporter.toNetworkCode(aTTopAdInfo.getNetworkFirmId()));
                splashAdapter.notifyLoaded();
                return;
            }
            // With no top ad info, the load fails with code 2.
            splashAdapter.onLoadError(2, "load failed");
            return;
        }
        splashAdapter.onLoadError(-10009, "ERROR_LOAD_TWICE_ERROR");
    }

    @Override
    public final void onNoAdError(AdError adError) {
        int i;
        // The adapter is reset before the error is reported.
        CallbackForwarder.resetOnFailure(this.splashLoader);
        // The error code is parsed from AnyThink's string code; a null error, a null code or a
        // non-numeric code becomes 100. Example: "4001" gives 4001 and "abc" gives 100.
        if (adError == null) {
            i = 100;
        } else {
            try {
                String code = adError.getCode();
                if (code != null) {
                    i = Integer.parseInt(code);
                } else {
                    i = 100;
                }
            } catch (Exception unused) {
                i = 100;
            }
        }
        this.splashLoader.onLoadError(i, adError == null ? null : adError.getDesc());
    }

    public SplashAdListener2(SplashAdapter splashAdapter, String str) {
        this.splashLoader = splashAdapter;
        this.placementKey = str;
    }

    @Override
    public final void onAdClick(ATAdInfo aTAdInfo) {
        this.splashLoader.onClick();
    }

    @Override
    public final void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean z) {
    }

    @Override
    public final void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
    }

    @Override
    public final void onAdDismiss(ATAdInfo aTAdInfo, ATSplashAdExtraInfo aTSplashAdExtraInfo) {
        SplashAdapter splashAdapter = this.splashLoader;
        View view = splashAdapter.container;
        if (view != null) {
            // 8 is View.GONE; the splash container is hidden before onClose is delivered.
            view.setVisibility(8);
        }
        splashAdapter.onClose();
    }

    @Override
    public final void onAdShow(ATAdInfo aTAdInfo) {
        // The start is signalled before the ecpm info built from this ad is passed on.
        this.splashLoader.notifyStarted();
        this.splashLoader.onDataReady(AdReporter.buildEcpmInfo(aTAdInfo));
    }

    @Override
    public final void onAdLoadTimeout() {
        // A timeout only resets the adapter; no load error is reported from here.
        CallbackForwarder.resetOnFailure(this.splashLoader);
    }
}
