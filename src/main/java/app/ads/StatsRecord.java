package app.ads;

import org.jetbrains.annotations.NotNull;

import w6.c_2;

public final class StatsRecord {
    @c_2("lwip")
    private int retryCount;
    @c_2("wq4z")
    private BidResponse format;
    /**
     * Same tag as the timestamp field of AdConfigResponse.AdUnit.
     */
    @c_2("q3ax")
    private long expiryTime;
    @c_2("q4vf")
    private int priority;
    @c_2("y8re")
    private int limit;

    public final BidResponse getRetryCount() {
        return format;
    }

    public final long getExpiryTime() {
        return expiryTime;
    }

    @Override
    @NotNull
    public final String toString() {
        return "";
    }
}
