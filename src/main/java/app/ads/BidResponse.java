/*
 * Gson-mapped bid response in which the JSON keys bid, cur, bidid and al63 fill the four private
 * fields. Only the bid and the currency have getters.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public final class BidResponse {
    @SerializedName("bid")
    private AdConfig bid;
    @SerializedName("cur")
    private String currency;
    @SerializedName("bidid")
    private String bidId;
    @SerializedName("al63")
    private String token;

    public final AdConfig getBid() {
        return this.bid;
    }

    @Override
    @NotNull
    public final String toString() {
        // Returns an empty string, so logging an instance shows none of its fields.
        return "";
    }

    public BidResponse() {
    }

    public final String getCurrency() {
        return this.currency;
    }
}
