/*
 * Receives the rewarded-video SDK's events for one RewardVideoAdapter and turns them into that
 * owner's reports. On load it works out an eCPM and reports revenue. It then guards against a
 * placement being reported loaded twice, using the loadedPlacements set shared with
 * RewardVideoAdapter, and finally reports price, network and the load itself. Playback, reward,
 * click and close events are forwarded one to one, and SDK error codes are parsed from text with
 * 100 as the fallback.
 */
package app.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g.bq;
import com.anythink.network.admob.AdmobATRewardedVideoAdapter;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public final class RewardVideoAdListener implements ATRewardVideoListener {
    public final RewardVideoAdapter owner;
    public final String placementId;

    public RewardVideoAdListener(RewardVideoAdapter owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    @Override
    public final void onRewardedVideoAdLoaded() {
        ATAdInfo adInfo;
        // The top ad is read from the owner's current ad. A missing ad or status leaves adInfo
        // null, which ends in load error 2.
        ATRewardVideoAd ad = owner.rewardVideoAd;

        if (ad == null) {
             adInfo = null;
        } else {
             ATAdStatusInfo status = ad.checkAdStatus();
             adInfo = (status != null) ? status.getATTopAdInfo() : null;
        }

        double calcEcpm = 0.0;
        double rawEcpm;
        if (adInfo != null) {
            rawEcpm = adInfo.getEcpm();
            int nFirmCode = AdReporter.toNetworkCode(adInfo.getNetworkFirmId());

            // For network code 4 the reported eCPM is replaced. The first choice is a bid value
            // read reflectively from the adapter's unit group info. If that is not positive, the
            // owner's fallbackEcpm is used, and last a price search between 10.5 and 100.5.
            if (nFirmCode == 4) {
                // Read the bid price from the private fields of the ad source adapter
                try {
                    Field privateAField = adInfo.getClass().getDeclaredField("a");
                    privateAField.setAccessible(true);
                    Object toponBaseAdapter = privateAField.get(adInfo);

                    if (toponBaseAdapter instanceof AdmobATRewardedVideoAdapter) {
                        bq unitGroupInfo = ((AdmobATRewardedVideoAdapter) toponBaseAdapter).getUnitGroupInfo();
                        if (unitGroupInfo != null) {
                            Field privateKField = unitGroupInfo.getClass().getDeclaredField("K");
                            privateKField.setAccessible(true);
                            calcEcpm = privateKField.getDouble(unitGroupInfo);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // The negated comparison also sends NaN to the fallbacks.
                if (!(calcEcpm > 0.0)) {
                    if (owner.fallbackEcpm > 0.0) {
                        calcEcpm = owner.fallbackEcpm;
                    } else {
                        calcEcpm = AdReporter.searchPriceThreshold(adInfo.getPlacementId(), 10.5, 100.5);
                    }
                }
                rawEcpm = calcEcpm;
            }
        } else {
            rawEcpm = calcEcpm;
        }

        // Revenue is reported before the duplicate and custom checks, so it goes out even when the
        // load is then reported as failed.
        owner.reportRevenue(rawEcpm);

        AdAdapter loadedAdapter = com.google.gson.internal.j_2.a(26);
        if (loadedAdapter instanceof AnythinkSdkInitializer) {
            AnythinkSdkInitializer initializer = (AnythinkSdkInitializer) loadedAdapter;
            // A placement already in the shared set counts as loaded twice. RewardVideoAdapter
            // removes it whenever the ad is found not ready, on show and on cancel.
            if (initializer.loadedPlacements.contains(owner.placementId)) {
                owner.reportLoadError(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }

        if (adInfo != null) {
            if (AdReporter.isAdmobCustom(adInfo.getExtInfoMap())) {
                owner.resetLoadState(null);
                owner.reportLoadError(3, "load failed custom");
                return;
            }

            AdAdapter adapter = com.google.gson.internal.j_2.a(26);
            // Recording the placement here is what makes a second load callback for it hit the
            // duplicate check above.
            if (adapter instanceof AnythinkSdkInitializer) {
                ((AnythinkSdkInitializer) adapter).loadedPlacements.add(owner.placementId);
            }

            int atNetworkFirmId = adInfo.getNetworkFirmId();
            // calcEcpm stays 0.0 unless the network-code-4 branch above ran.
            if (atNetworkFirmId == 2) {
                owner.reportPrice(calcEcpm);
            } else {
                owner.reportPrice(adInfo.getEcpm());
            }

            owner.reportNetwork(AdReporter.toNetworkCode(adInfo.getNetworkFirmId()));
            owner.notifyLoaded();
        } else {
            owner.reportLoadError(2, "load failed");
        }
    }

    @Override
    public final void onRewardedVideoAdFailed(AdError adError) {
        // The owner's revenue is zeroed before the load error goes out.
        CallbackForwarder.zeroRevenue(owner);
        // A missing or non-numeric code leaves 100.
        int errorCode = 100;
        if (adError != null) {
            try {
                String code = adError.getCode();
                if (code != null) {
                    errorCode = Integer.parseInt(code);
                }
            } catch (Exception ignored) {}
        }
        owner.reportLoadError(errorCode, adError != null ? adError.getDesc() : null);
    }

    @Override
    public final void onRewardedVideoAdPlayStart(@NotNull ATAdInfo adInfo) {
        CallbackForwarder forwarder = this.owner;
        forwarder.notifyStarted();
        forwarder.onDataReady(AdReporter.buildEcpmInfo(adInfo));
    }

    @Override
    public final void onReward(@NotNull ATAdInfo adInfo) {
        owner.reportReward(1);
    }

    @Override
    public final void onRewardedVideoAdPlayEnd(@NotNull ATAdInfo adInfo) {
    }

    @Override
    public final void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
        // Same code parsing as onRewardedVideoAdFailed, but this reports a show error and leaves
        // revenue untouched.
        int errorCode = 100;
        if (adError != null) {
            try {
                String code = adError.getCode();
                if (code != null) {
                    errorCode = Integer.parseInt(code);
                }
            } catch (Exception ignored) {}
        }
        owner.reportShowError(errorCode, adError != null ? adError.getDesc() : null);
    }

    @Override
    public final void onRewardedVideoAdClosed(@NotNull ATAdInfo adInfo) {
        owner.reportClosed();
    }

    @Override
    public final void onRewardedVideoAdPlayClicked(@NotNull ATAdInfo adInfo) {
        owner.reportClick();
    }
}
