/*
 * Gson model of a response envelope whose only readable member is the payload, an
 * AdConfigResponse2; the other fields are filled on parsing but have no getters.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class ApiResponse {
    @com.google.gson.annotations.SerializedName("pz1p")
    private String requestId;
    @com.google.gson.annotations.SerializedName("code")
    private int code;
    @com.google.gson.annotations.SerializedName("rnbw")
    private String message;
    @com.google.gson.annotations.SerializedName("wq4z")
    private AdConfigResponse2 payload;
    @com.google.gson.annotations.SerializedName("w1s2")
    private boolean enabled;

    /**
     * Null when the key is absent from the JSON.
     */
    public final AdConfigResponse2 getPayload() {
        return this.payload;
    }

    @Override
    @NotNull
    public final String toString() {
        return "";
    }
}
