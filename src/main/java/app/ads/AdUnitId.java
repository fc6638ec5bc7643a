/*
 * Immutable wrapper around one ad unit id string.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class AdUnitId {
    @NotNull
    public final String unitId;

    public AdUnitId(@NotNull String unitId) {
        this.unitId = unitId;
    }
}
