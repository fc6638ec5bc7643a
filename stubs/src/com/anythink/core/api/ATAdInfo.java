// Stand-in for TopOn (AnyThink) SDK: com.anythink.core.api.ATAdInfo (the ad that loaded or shows).
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

public class ATAdInfo {
    private final String placementId;
    private final int networkFirmId;
    private final String adsourceId;
    private final double ecpm;
    private final Map<String, Object> extInfoMap;

    public ATAdInfo(String placementId, int networkFirmId, String adsourceId, double ecpm, Map<String, Object> extInfoMap) {
        this.placementId = placementId == null ? "" : placementId;
        this.networkFirmId = networkFirmId;
        this.adsourceId = adsourceId == null ? "" : adsourceId;
        this.ecpm = ecpm;
        this.extInfoMap = extInfoMap == null ? new HashMap<String, Object>() : extInfoMap;
    }

    public String getPlacementId() { return placementId; }
    public int getNetworkFirmId() { return networkFirmId; }
    public String getAdsourceId() { return adsourceId; }
    public double getEcpm() { return ecpm; }
    /** 1 when the ad source bid for the impression (a custom adapter here), else 0. */
    public int getIsHeaderBiddingAdsource() { return networkFirmId == ATPlacementLoader.CUSTOM_FIRM_ID ? 1 : 0; }
    /**
     * Both values are fixed in this stub; TopOn reports the precision and currency that apply to
     * the filled ad source.
     */
    public String getEcpmPrecision() { return "exact"; }
    public String getCurrency() { return "USD"; }
    public Map<String, Object> getExtInfoMap() { return extInfoMap; }
}
