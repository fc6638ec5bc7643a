/*
 * Holds one bid's notice settings, deserialized by Gson from short JSON keys: a price, a format
 * and three notice strings that AdEventAdapter reads to report wins and losses. It also holds a
 * request id and a session token, and neither has a getter.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class AdConfig {

    @SerializedName("x8az")
    private double price;

    @SerializedName("ex1v")
    private String format;

    @SerializedName("hy3g")
    private String noticeText;

    /**
     * AdEventAdapter.notifyLoss sends this as the loss notice, and skips the report for this
     * config when it is null or empty.
     */
    @SerializedName("h37v")
    private String displayText;

    @SerializedName("ay2j")
    private String fallbackText;

    @SerializedName("kpkz")
    private String requestId;

    @SerializedName("al63")
    private String sessionToken;

    public final String getFallbackText() {
        return this.fallbackText;
    }

    public final String getDisplayText() {
        return this.displayText;
    }

    public final String getNoticeText() {
        return this.noticeText;
    }

    public final String getFormat() {
        return this.format;
    }

    public final double getPrice() {
        return this.price;
    }

    @Override
    @NotNull
    public final String toString() {
        return "";
    }
}
