// Stand-in for Google Mobile Ads: com.google.android.gms.ads.AdValue (revenue of an impression; 0 here).
package com.google.android.gms.ads;

public class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    private AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    /**
     * Every paid event here carries 0 micros; Google's report estimated revenue.
     */
    static AdValue zero() {
        return new AdValue(0, "USD", 0L);
    }

    public int getPrecisionType() { return precisionType; }
    public String getCurrencyCode() { return currencyCode; }
    public long getValueMicros() { return valueMicros; }
}
