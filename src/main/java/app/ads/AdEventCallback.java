package app.ads;

import org.jetbrains.annotations.NotNull;

import app.ads.AdInfo;

/**
 * Receiver for loader and session events. Methods that pass the loader take it as non-null;
 * adInfo, strings and the other arguments carry no null guarantee.
 */
public interface AdEventCallback {
    void onAdFailed(int code);

    void onAutoLoadChanged(boolean enabled);

    void onBidWin(AdInfo adInfo);

    void onCacheUpdated(String key, double price);

    void onDataReady(@NotNull AdLoader2 loader, AdInfo adInfo);

    void onDestroyed();

    void onFillRefresh();

    void onFlagChanged(boolean flag);

    void onInfo(String info);

    void onLoaded();

    void onNotice(String notice);

    void onNoticeText(String text);

    void onPriceAndRank(double price, int rank);

    void onPriceReceived(double price);

    void onRevenueReport(@NotNull AdLoader2 loader, AdInfo adInfo);

    void onSessionBid(@NotNull AdLoader2 loader, AdInfo adInfo, int code, String message);

    void onSessionOpened(@NotNull AdLoader2 loader);

    void onShowStart();

    void onSourceLoaded(String source);

    void onStatusCode(int code);
}
