/*
 * Declares the callbacks an ad source reports through: source loading, bid start, failure and end,
 * price, rank and revenue, status and info notices, load and show errors, and show, fill, click
 * and close events. ForwardingAdListener implements it to pass each event on to a BannerAdHolder
 * or to that holder's load callback.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Receives ad load, bidding and show events.
 */
public interface AdEventListener {
	void onShowRefresh();

	void onSourceLoaded(String sourceName, int type, String adMessage);

	void onBidStartFlag(int type, @NotNull String sdkType, String message, boolean isS2s);

	void onBidStart(int type, @NotNull String sdkType, String message);

	void onBidFailed(int type, String sdk, String message);

	void onBidFailedFlag(int type, @NotNull String sdkType, String message, boolean isS2s);

	/**
	 * ForwardingAdListener receives the last argument as a rank and passes all four values to its
	 * holder unchanged.
	 */
	void onBidEnded(String adSourceName, String adSourceOject, double i, int priceOrNetworkFirmId);

	void onDataReady(@NotNull RevenueInfo e5);

	void onAdFailed(int p0);

	void onFillRefresh();

	void onPriceReceived(double p0);

	void onPriceAndRank(double p0, int i);

	void onInfo(String p0);

	void onRevenueReport(double p0);

	void onShowError(int p0, String p1);

	void onNotice(String notice);

	void onLoadError(int error, String message);

	void onStatusCode(int p0);

	void onShowStart(int p0);

	void onAdClicked();

	void onAdClosed();
}
