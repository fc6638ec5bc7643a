// Stand-in for TradPlus SDK: com.tradplus.ads.base.bean.TPAdInfo (the ad source that loaded or
// shows). Numeric values are kept as numeric strings, as the app parses them.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String tpAdUnitId;
    public String adSourceId;
    public String adNetworkId;
    public String ecpm;
    public boolean isBiddingNetwork;

    public TPAdInfo(String tpAdUnitId, String adSourceId, String adNetworkId, String ecpm, boolean isBiddingNetwork) {
        this.tpAdUnitId = tpAdUnitId;
        this.adSourceId = adSourceId;
        this.adNetworkId = adNetworkId;
        this.ecpm = ecpm;
        this.isBiddingNetwork = isBiddingNetwork;
    }
}
