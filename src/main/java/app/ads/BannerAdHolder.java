package app.ads;

import java.util.HashMap;

import app.ads.AdInfo;

public final class BannerAdHolder extends AdLoader2 {
    public AdLoaderBase banner;
    /** The load callback (listener) under the name ForwardingAdListener reads it by. */
    public AdLoadCallback loadCallback = listener;
    /** The show request in progress, if any; cleared when the banner is released. */
    public Object currentRequest;

    public BannerAdHolder(AdInfo2 adInfo, double d, AdLoadCallback adLoadCallback) {
        super(adInfo, d, adLoadCallback);
    }

    @Override // app.ads.AdSession2
    public final void startLoad(HashMap paramsMap) {
        int i;
        // A missing adInfo gives network 0, which takes the default adapter, plus banner type 0,
        // an empty unit id and flag false.
        AdInfo adInfoR2 = this.adInfo;
        if (adInfoR2 != null) {
            i = adInfoR2.networkId;
        } else {
            i = 0;
        }
        ForwardingAdListener listener = new ForwardingAdListener(this);
        // picks the banner adapter by the ad network id
        AdLoaderBase loader = switch (i) {
            case 4 -> new BannerAdController(listener);
            case 6 -> new PangleBannerAdapter(listener);
            case 11 -> new FacebookBannerAdapter(listener);
            case 22 -> new BannerAdAdapter(listener);
            case 26 -> new AtBannerAdapter(listener);
            default -> new FacebookBannerAdapter(listener);
        };
        // Stored before showAd so tryRelease can reach the loader while its load is still running.
        this.banner = loader;
        if (adInfoR2 == null) {
            i = 0;
        } else {
            i = adInfoR2.bannerType;
        }
        paramsMap.put("type_banner", i);
        String adUnitId = "";
        if (adInfoR2 != null) {
            String adUnitId2 = adInfoR2.unitId;
            if (adUnitId2 != null) {
                adUnitId = adUnitId2;
            }
        }
        loader.showAd(paramsMap, adUnitId, adInfoR2 != null ? adInfoR2.bannerFlag : false);
    }

    /**
     * When the parent release succeeds, the loader is cancelled and then released. If the parent
     * refuses, the state is still cleared when there is no loader or it is still loading. It
     * returns false and keeps the banner only when the parent refused and the loader has finished
     * loading.
     */
    @Override // app.ads.AdSession2
    public final boolean tryRelease() {
        boolean released = super.tryRelease();
        if (released) {
            AdLoaderBase banner = this.banner;
            if (banner != null) {
                banner.cancel();
            }
        }
        boolean z = true;
        if (!released) {
            AdLoaderBase banner = this.banner;
            if (banner != null && !banner.isLoading()) {
                z = false;
            }
        }
        if (z) {
            AdLoaderBase banner = this.banner;
            if (banner != null) {
                banner.release();
            }
            this.banner = null;
            this.currentRequest = null;
        }
        return z;
    }

    // The notices ForwardingAdListener passes on, under the names it calls them by (the same routes as the
    // waterfall loaders' forwarders: the adapters' notifyShowRefresh is the impression, notifyFillRefresh the
    // fill, onShowRefresh the click, onFillRefresh the close, onAdFailed the network, onShowStart a reward).

    /** The first impression of the banner. */
    public final void notifyShown() { onShow(); }

    /** The price networks 11 and 6 report with their first impression. */
    public final void notifyPrice(double price) { reportPrice(price); }

    /** A later impression (a refresh of the banner): the time its clicks are measured from. */
    public final void notifyRefreshShown() { setShowTime(System.currentTimeMillis()); }

    /** The first fill. */
    public final void notifyLoaded() { onLoadSuccess(); }

    public final void notifyShowStart(int amount) { notifyReward(amount); }

    public final void notifyAdFailed(int networkCode) { updateNetwork(networkCode); }

    public final void notifyBidEnded(String source, String detail, double price, int code) { reportPrice(source, detail, price, code); }

    public final void notifyRevenue(double revenue) { onEstimatedRevenue(revenue); }

    public final void notifyDataReady(RevenueInfo info) { onRevenue(info); }

    public final void notifyClicked() { onClick(); }

    public final void notifyClosed() { onClose(); }

    /** A failed show (ShowAdContinuation: the adapter could not show the banner). */
    public final void onShowError(int code, String message) { onShowFailed(code, message); }
}
