/*
 * Native-type BaseAdLoader3 whose requestLoad only calls AdReporter.reportShouldShow with the unit
 * id, the given value and 2; the no-argument constructor uses an empty unit id.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class DefaultLogger extends BaseAdLoader3<ReloadableAdSession> {
    public DefaultLogger() {
        this("");
    }

    public DefaultLogger(@NotNull String unitId) {
        super(unitId, StrategyTwoFactory.instance, AdTypes.nativeType);
    }

    @Override
    public final void requestLoad(@NotNull String value) {
        AdReporter.reportShouldShow(this.unitId, value, 2);
    }
}
