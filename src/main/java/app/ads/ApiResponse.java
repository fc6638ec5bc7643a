package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Response model. Each field is bound to the key in its annotation, and only payload has a getter.
 */
public final class ApiResponse {
    @w6.c_2("pz1p")
    private String requestId;
    @w6.c_2("code")
    private int code;
    @w6.c_2("rnbw")
    private String message;
    @w6.c_2("wq4z")
    private AdConfigResponse2 payload;
    @w6.c_2("w1s2")
    private boolean enabled;

    public final AdConfigResponse2 getPayload() {
        return this.payload;
    }

    @Override
    @NotNull
    public final String toString() {
        return "";
    }
}
