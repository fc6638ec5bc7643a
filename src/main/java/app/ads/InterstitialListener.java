/*
 * Translates TopOn interstitial callbacks into the owning adapter's notices: click, close, load
 * success or failure, show error and impression. On a load it finds the winning ad's price,
 * reports it as revenue, and then checks for a second load of the same placement and for a custom
 * AdMob source. Only after those checks does it pass on the price, the network code and the fill.
 * Error codes arrive as strings and are parsed, with 100 as the fallback.
 */
package app.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g.bq;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.network.admob.AdmobATInterstitialAdapter;
import com.google.gson.internal.j_2;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public final class InterstitialListener implements ATInterstitialListener {
    public final TopOnInterstitialAdapter owner;
    public final String placementId;

    public InterstitialListener(TopOnInterstitialAdapter owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    @Override
    public final void onInterstitialAdClicked(@NotNull ATAdInfo atAdInfo) {
        owner.onShowRefresh();
    }

    @Override
    public final void onInterstitialAdClose(@NotNull ATAdInfo atAdInfo) {
        owner.onFillRefresh();
    }

    @Override
    public final void onInterstitialAdLoadFail(AdError adError) {
        // Marks the load as finished before the error goes out, so the owner no longer counts as
        // loading when it hears the failure.
        CallbackForwarder.markLoadFinished(owner);
        // A null error or a code that does not parse (for example "abc", which makes parseInt
        // throw) leaves 100. A null code string also leaves 100.
        int errorCode = 100; // default
        if (adError != null) {
            try {
                String code = adError.getCode();
                if (code != null) {
                    errorCode = Integer.parseInt(code);
                }
            } catch (Exception ignored) {
                // keep the default code
            }
        }
        // The message is null when no error object was given.
        owner.onLoadError(errorCode, adError != null ? adError.getDesc() : null);
    }

    @Override
    public final void onInterstitialAdLoaded() {
        // Each step can be null, and a null anywhere leaves adInfo null, which later ends in load
        // error 2.
        ATInterstitial interstitial = owner.interstitialAd;
        ATAdStatusInfo status = null;
        if (interstitial != null) {
            status = interstitial.checkAdStatus();
        }
        ATAdInfo adInfo = null;
        if (status != null) {
            adInfo = status.getATTopAdInfo();
        }
        double admobPrice = 0.0;
        double ecpm;
        if (adInfo != null) {
            ecpm = adInfo.getEcpm();
            // For network code 4 the price is read from a private double field on the adapter's
            // unit group through reflection. A missing field, a different adapter class or any
            // other throwable gives 0.0.
            if (AdReporter.toNetworkCode(adInfo.getNetworkFirmId()) == 4) {
                // Read the price from the AdMob adapter's unit group via reflection
                try {
                    Field f = adInfo.getClass().getDeclaredField("a");
                    f.setAccessible(true);
                    Object adapter = f.get(adInfo);
                    if (adapter instanceof AdmobATInterstitialAdapter) {
                        bq unitGroup = ((AdmobATInterstitialAdapter) adapter).getUnitGroupInfo();
                        if (unitGroup != null) {
                            Field kField = unitGroup.getClass().getDeclaredField("K");
                            kField.setAccessible(true);
                            admobPrice = kField.getDouble(unitGroup);
                        } else {
                            admobPrice = 0.0;
                        }
                    } else {
                        admobPrice = 0.0;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    admobPrice = 0.0;
                }

                // The negated test also catches NaN. A zero or negative price falls back first to
                // owner.price, then to AdReporter.searchPriceThreshold for the placement.
                if (!(admobPrice > 0.0)) {
                    admobPrice = owner.price;
                    if (!(admobPrice > 0.0)) {
                        admobPrice = AdReporter.searchPriceThreshold(adInfo.getPlacementId(), 10.5, 100.5);
                    }
                }
                ecpm = admobPrice;
            }
        } else {
            // With no ad info, the price reported is 0.0.
            ecpm = admobPrice;
        }
        // Revenue is reported before the duplicate and custom checks below, so it goes out even
        // when the load is then failed.
        owner.onRevenueReport(ecpm);
        // If the object returned for 26 is an AnythinkSdkInitializer whose initializedKeys already
        // holds this listener's placementId, the load fails with -10009 and nothing else is
        // reported.
        AdAdapter ytShared = j_2.a(26);
        if (ytShared instanceof AnythinkSdkInitializer) {
            if (((AnythinkSdkInitializer) ytShared).initializedKeys.contains(placementId)) {
                owner.onLoadError(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        if (adInfo != null) {
            // A custom AdMob source first sends the owner's sceneId as a notice, then fails with
            // code 3.
            if (AdReporter.isAdmobCustom(adInfo.getExtInfoMap())) {
                owner.onNotice(owner.sceneId);
                owner.onLoadError(3, "load failed custom");
                return;
            }
            AdAdapter sp = j_2.a(26);
            if (sp instanceof AnythinkSdkInitializer) {
                ((AnythinkSdkInitializer) sp).initializedKeys.add(owner.placementId);
            }

            // Firm id 2 takes admobPrice. That value holds the reflected or fallback price only
            // when the network code above was 4; otherwise it is 0.0.
            boolean isAdmob = adInfo.getNetworkFirmId() == 2;
            if (isAdmob) {
                owner.onPriceReceived(admobPrice);
            } else {
                owner.onPriceReceived(adInfo.getEcpm());
            }
            // onAdFailed carries the filling network's code here, not a failure.
            owner.onAdFailed(AdReporter.toNetworkCode(adInfo.getNetworkFirmId()));
            // notifyClosed signals the fill to the owner's listener, and it comes after the price
            // and network, so both are set when the fill arrives.
            owner.notifyClosed();
        } else {
            owner.onLoadError(2, "load failed");
        }
    }

    @Override
    public final void onInterstitialAdVideoStart(@NotNull ATAdInfo atAdInfo) {
    }

    @Override
    public final void onInterstitialAdVideoError(AdError adError) {
        // Parsed the same way as a load error, with 100 for a null or non-numeric code.
        int code = 100;
        if (adError != null) {
            try {
                String c = adError.getCode();
                if (c != null) code = Integer.parseInt(c);
            } catch (Exception ignored) {
            }
        }
        String desc = adError != null ? adError.getDesc() : null;
        owner.onShowError(code, desc);
    }

    @Override
    public final void onInterstitialAdVideoEnd(@NotNull ATAdInfo atAdInfo) {
    }

    @Override
    public final void onInterstitialAdShow(@NotNull ATAdInfo atAdInfo) {
        CallbackForwarder base = owner;
        // The impression goes out before the revenue data built from the same ad info.
        base.notifyStarted();
        base.onDataReady(AdReporter.buildEcpmInfo(atAdInfo));
    }
}
