/*
 * Turns TradPlus layer and bidding callbacks into calls on a TradPlusInterstitialAdapter, passing
 * along that adapter's extraParam. The network id and the price are parsed from the string fields
 * of TPAdInfo. A callback whose info is null is dropped, although onBiddingEnd still runs the base
 * handling first.
 */
package app.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * TradPlus bidding listener that forwards bidding events to a TradPlusInterstitialAdapter.
 */
public final class BannerBiddingListener extends TradplusLayerListener {
	
    public final TradPlusInterstitialAdapter listener;

    public BannerBiddingListener(String placementId, TradPlusInterstitialAdapter listener) {
        super(placementId);
        this.listener = listener;
    }

    @Override
    public final void onBiddingEnd(TPAdInfo info, TPAdError error) {
        super.onBiddingEnd(info, error);
        // A bid counts as a success only when an error object is present and its code is 0; a null
        // error goes to the failure branch.
        boolean success = error != null && error.getErrorCode() == 0;
        if (success) {
            if (info != null) {
                // ecpm and adNetworkId are strings, so a non-numeric value throws
                // NumberFormatException out of this callback.
                double price = Double.parseDouble(info.ecpm);
                String adSourceId = info.adSourceId;
                int adNetworkId = Integer.parseInt(info.adNetworkId);
                listener.onBidEnded(adSourceId, listener.extraParam, price, adNetworkId);
            }
        } else if (info != null) {
            String adSourceId = info.adSourceId;
            // The failure call takes the parsed network id first and the source id second, in the
            // reverse order of the success call.
            listener.onBidFailed(
                    Integer.parseInt(info.adNetworkId),
                    adSourceId,
                    listener.extraParam);
        }
    }

    @Override
    public final void onBiddingStart(TPAdInfo info) {
        if (info != null) {
            String adSourceId = info.adSourceId;
            int adNetworkId = Integer.parseInt(info.adNetworkId);
            listener.onBidStart(adNetworkId, adSourceId, listener.extraParam);
        }
    }

    @Override
    public final void oneLayerLoadStart(TPAdInfo info) {
        if (info != null) {
            boolean isBidding = info.isBiddingNetwork;
            String adSourceId = info.adSourceId;
            int adNetworkId = Integer.parseInt(info.adNetworkId);
            // The start of a layer load is reported through onBidFailedFlag, together with whether
            // the source is a bidding network.
            listener.onBidFailedFlag(adNetworkId, adSourceId, listener.extraParam, isBidding);
        }
    }
}
