/*
 * Gson-mapped statistics record; apart from toString, only format and expiryTime can be read.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public final class StatsRecord {
    @SerializedName("lwip")
    private int retryCount;
    @SerializedName("wq4z")
    private BidResponse format;
    @SerializedName("q3ax")
    private long expiryTime;
    @SerializedName("q4vf")
    private int priority;
    @SerializedName("y8re")
    private int limit;

    /**
     * Despite its name, this returns the format field (a BidResponse), not retryCount.
     */
    public final BidResponse getRetryCount() {
        return format;
    }

    public final long getExpiryTime() {
        return expiryTime;
    }

    @Override
    @NotNull
    public final String toString() {
        // Empty whatever the fields hold.
        return "";
    }
}
