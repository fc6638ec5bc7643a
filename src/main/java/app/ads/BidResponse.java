package app.ads;

import org.jetbrains.annotations.NotNull;

import app.json.JsonKey;

/**
 * Bid response bound by JSON keys. Only bid and currency have getters.
 */
public final class BidResponse {
    @JsonKey("bid")
    private AdConfig bid;
    @JsonKey("cur")
    private String currency;
    @JsonKey("bidid")
    private String bidId;
    @JsonKey("al63")
    private String token;

    public final AdConfig getBid() {
        return this.bid;
    }

    @Override
    @NotNull
    public final String toString() {
        // Always an empty string, whatever the fields hold.
        return "";
    }

    public BidResponse() {
    }

    public final String getCurrency() {
        return this.currency;
    }
}
