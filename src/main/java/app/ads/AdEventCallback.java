/*
 * Extends AdLoadCallback with optional event hooks that all have empty or forwarding defaults, so
 * implementers override only what they need. Four defaults pass their arguments to inherited
 * methods under other names.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

import app.ads.AdInfo;

public interface AdEventCallback extends AdLoadCallback {
    default void onAdFailed(int code) {}

    default void onAutoLoadChanged(boolean enabled) {}

    default void onBidWin(AdInfo adInfo) {}

    /**
     * Passes key and price unchanged to onVideoProgress, so an implementer that overrides only
     * onVideoProgress also receives cache updates.
     */
    default void onCacheUpdated(String key, double price) { onVideoProgress(key, price); }

    /**
     * Forwards to onBidLoaded with the same loader and ad info.
     */
    default void onDataReady(@NotNull AdLoader2 loader, AdInfo adInfo) { onBidLoaded(loader, adInfo); }

    default void onDestroyed() {}

    default void onFillRefresh() {}

    default void onFlagChanged(boolean flag) {}

    default void onInfo(String info) {}

    default void onLoaded() {}

    default void onNotice(String notice) {}

    default void onNoticeText(String text) {}

    default void onPriceAndRank(double price, int rank) {}

    default void onPriceReceived(double price) {}

    default void onRevenueReport(@NotNull AdLoader2 loader, AdInfo adInfo) {}

    /**
     * Forwards all four arguments, including code and message, to onBidFailed.
     */
    default void onSessionBid(@NotNull AdLoader2 loader, AdInfo adInfo, int code, String message) { onBidFailed(loader, adInfo, code, message); }

    /**
     * Forwards the loader to onReloaded.
     */
    default void onSessionOpened(@NotNull AdLoader2 loader) { onReloaded(loader); }

    default void onShowStart() {}

    default void onSourceLoaded(String source) {}

    default void onStatusCode(int code) {}
}
