/*
 * Loader for an empty or given unit id whose load request only reports a should-show event.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class LogAdapter extends BaseAdLoader3<AdLoadTask> {
    public LogAdapter() {
        // The no-argument form uses an empty unit id.
        this("");
    }

    public LogAdapter(@NotNull String unitId) {
        super(unitId, BannerAdapterFactory.INSTANCE, AdTypes.INT);
    }

    @Override
    public final void requestLoad(@NotNull String str) {
        // Sends providerId, the requested string and the fixed type 3 to AdReporter. No load is
        // started here.
        AdReporter.reportShouldShow(providerId, str, 3);
    }
}
