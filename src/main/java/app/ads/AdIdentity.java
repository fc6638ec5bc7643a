/*
 * Immutable holder of an app key, a placement and a network name.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class AdIdentity {
    @NotNull
    public final String appKey;
    @NotNull
    public final String network;
    @NotNull
    public final String placement;

    /**
     * Arguments come in the order appKey, placement, network, which differs from the field order;
     * swapping the last two still compiles.
     */
    public AdIdentity(@NotNull String appKey, @NotNull String placement, @NotNull String network) {
        this.appKey = appKey;
        this.placement = placement;
        this.network = network;
    }
}
