// Stand-in for Google Mobile Ads: com.google.android.gms.ads.AdapterResponseInfo.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    private final String adSourceId;

    AdapterResponseInfo(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    /**
     * Gives "0" for every placeholder ad.
     */
    public String getAdSourceId() { return adSourceId; }
}
