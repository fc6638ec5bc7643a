/*
 * Adapts two listener interfaces onto one target object fixed at construction. For load, show and
 * bid events the target is an AdLoadTask: each callback either calls a task method directly, or
 * goes to the task's optional AdEventCallback after a null check. For bid win and loss notices the
 * target is instead a PAG interstitial or banner ad, chosen by the type code, and the bridge
 * reports the auction outcome to it. The target is held as Object and cast in every method, so a
 * bridge only works for the callbacks that match the object it was built with; any other call
 * throws ClassCastException.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;

import app.ads.AdInfo;
import network.PlatformNames;

public final class AdCallbackBridge implements AdEventListener, AdEventListener2 {
    /**
     * Chooses the PAG ad class in sendBidWin and sendBidLoss: 1 means PAGInterstitialAd, any other
     * value means PAGBannerAd. The AdLoadTask callbacks never read it.
     */
    public final int type;
    /**
     * Either an AdLoadTask or a PAG ad object, depending on which callbacks this bridge receives;
     * each method casts it without an instanceof check.
     */
    public final Object target;

    public AdCallbackBridge(final Object obj, final int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onBidEnded(final String str, final String str2, final double d, final int i) {
        ((AdLoadTask) this.target).bidEnded(str, str2, d, i);
    }

    @Override
    public final void onBidFailed(final int i, final String str, final String str2) {
        // The callback on the task may be null, so every forwarded notice is skipped in that case.
        // Here only the first string reaches the callback, as onBidInfo.
        AdEventCallback adEventCallback = ((AdLoadTask) this.target).callback;
        if (adEventCallback != null) {
            adEventCallback.onBidInfo(str);
        }
    }

    /**
     * Flag variants produce no event.
     */
    @Override
    public final void onBidFailedFlag(final int i, final String str, final String str2, final boolean z) {
    }

    @Override
    public final void onBidStart(final int i, final String str, final String str2) {
        // A bid start reaches the callback as onSourceFailed with only the integer; both strings
        // are dropped.
        AdEventCallback adEventCallback = ((AdLoadTask) this.target).callback;
        if (adEventCallback != null) {
            adEventCallback.onSourceFailed(i);
        }
    }

    @Override
    public final void onBidStartFlag(final int i, final String str, final String str2, final boolean z) {
    }

    @Override
    public final void onDataReady(final RevenueInfo revenueInfo) {
        ((AdLoadTask) this.target).dataReady(revenueInfo);
    }

    @Override
    public final void onFillRefresh() {
        ((AdLoadTask) this.target).fillRefresh();
    }

    @Override
    public final void onInfo(final String str) {
        AdEventCallback adEventCallback = ((AdLoadTask) this.target).callback;
        if (adEventCallback != null) {
            adEventCallback.onInfo(str);
        }
    }

    @Override
    public final void onLoadError(final int i, final String str) {
        ((AdLoadTask) this.target).failLoad(i, str);
    }

    @Override
    public final void onAdClicked() {
        ((AdLoadTask) this.target).clicked();
    }

    @Override
    public final void onAdClosed() {
        ((AdLoadTask) this.target).closed();
    }

    @Override
    public final void onNotice(final String str) {
        AdEventCallback adEventCallback = ((AdLoadTask) this.target).callback;
        if (adEventCallback != null) {
            adEventCallback.onNotice(str);
        }
    }

    @Override
    public final void onPriceAndRank(final double d, final int i) {
        AdEventCallback adEventCallback = ((AdLoadTask) this.target).callback;
        if (adEventCallback != null) {
            adEventCallback.onPriceAndRank(d, i);
        }
    }

    @Override
    public final void onPriceReceived(final double d) {
        AdEventCallback adEventCallback = ((AdLoadTask) this.target).callback;
        if (adEventCallback != null) {
            adEventCallback.onPriceReceived(d);
        }
    }

    @Override
    public final void onRevenueReport(final double d) {
        ((AdLoadTask) this.target).revenueReport(d);
    }

    @Override
    public final void onShowError(final int i, final String str) {
        ((AdLoadTask) this.target).showError(i, str);
    }

    @Override
    public final void onShowRefresh() {
        // The show state is refreshed for every network; a price is re-reported only when
        // networkId is 11 or 6.
        AdLoadTask adLoadTask = (AdLoadTask) this.target;
        adLoadTask.refreshShow();
        int i = adLoadTask.bidInfo.networkId;
        if (!(i == 11 || i == 6)) {
            return;
        }
        // The same target is cast to AdLoader2 here, so for networks 11 and 6 the task must also
        // be an AdLoader2. Example: networkId 4 returns right after refreshShow, without this
        // cast.
        AdLoader2 adLoader2 = (AdLoader2) this.target;
        adLoader2.reportPrice(adLoader2.bidInfo.price);
    }

    @Override
    public final void onShowStart(final int i) {
        ((AdLoadTask) this.target).showStart(i);
    }

    @Override
    public final void onSourceLoaded(final String str, final int i, final String str2) {
        AdEventCallback adEventCallback = ((AdLoadTask) this.target).callback;
        if (adEventCallback != null) {
            adEventCallback.onSource(str);
        }
    }

    @Override
    public final void onStatusCode(final int i) {
        AdEventCallback adEventCallback = ((AdLoadTask) this.target).callback;
        if (adEventCallback != null) {
            adEventCallback.onStatusCode(i);
        }
    }

    @Override
    public final void sendBidWin(final AdInfo adConfigData) {
        // A win is always reported with price 0.0, whatever AdInfo is passed.
        Double d = (Double) 0.0d;
        switch (this.type) {
            case 1:
                ((PAGInterstitialAd) this.target).win(d);
                return;
            default:
                ((PAGBannerAd) this.target).win(d);
                return;
        }
    }

    @Override
    public final void sendBidLoss(final AdInfo adConfigData, final AdInfo adConfigData2, final BidLossReason bidLossReason) {
        Double d = (Double) 0.0d;
        // "fan" is the default bidder name and survives only when the winner's networkId is 11; id
        // 4 becomes "admob" and any other id takes PlatformNames' name.
        String str = "fan";
        switch (this.type) {
            case 1:
                // Loss reason codes: BID_WIN_NOT_SHOW gives "2", INTERNAL or TIMEOUT gives "1",
                // and any other reason, including null, gives "102".
                String str2 = "102";
                Object obj = this.target;
                if (bidLossReason == BidLossReason.BID_WIN_NOT_SHOW) {
                    str2 = "2";
                } else if (bidLossReason == BidLossReason.INTERNAL || bidLossReason == BidLossReason.TIMEOUT) {
                    str2 = "1";
                }
                // With a known winner, its price and bidder name are sent. Example: networkId 4
                // with price 1.5 gives loss(1.5, code, "admob").
                if (adConfigData2 != null) {
                    Double valueOf = adConfigData2.price;
                    int i = adConfigData2.networkId;
                    String platformName = PlatformNames.getPlatformName(i);
                    if (i == 4) {
                        str = "admob";
                    } else if (i != 11) {
                        str = platformName;
                    }
                    ((PAGInterstitialAd) obj).loss(valueOf, str2, str);
                    return;
                }
                ((PAGInterstitialAd) obj).loss(d, str2, "");
                return;
            // The banner branch repeats the interstitial mapping step for step, so a change to the
            // codes or names must be made in both branches.
            default:
                String str3 = "102";
                Object obj2 = this.target;
                if (bidLossReason == BidLossReason.BID_WIN_NOT_SHOW) {
                    str3 = "2";
                } else if (bidLossReason == BidLossReason.INTERNAL || bidLossReason == BidLossReason.TIMEOUT) {
                    str3 = "1";
                }
                if (adConfigData2 != null) {
                    Double valueOf2 = adConfigData2.price;
                    int i2 = adConfigData2.networkId;
                    String platformName2 = PlatformNames.getPlatformName(i2);
                    if (i2 == 4) {
                        str = "admob";
                    } else if (i2 != 11) {
                        str = platformName2;
                    }
                    ((PAGBannerAd) obj2).loss(valueOf2, str3, str);
                    return;
                }
                ((PAGBannerAd) obj2).loss(d, str3, "");
                return;
        }
    }

    @Override
    public final void onAdFailed(final int i) {
        ((AdLoadTask) this.target).adFailed(i);
    }

    /** The notice's abstract names (AdEventListener2): the bridge handles them under its send names. */
    @Override
    public void onBidWin(AdInfo adInfo) {
        // Both AdEventListener2 entry points delegate to the send methods, so there is one
        // implementation per outcome.
        sendBidWin(adInfo);
    }

    @Override
    public void onBidLoss(AdInfo adInfo, AdInfo winnerInfo, BidLossReason reason) {
        sendBidLoss(adInfo, winnerInfo, reason);
    }
}
