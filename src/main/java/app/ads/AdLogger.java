/*
 * Splash loader for one unit id, built on SessionFactory and the splash cache. requestLoad only
 * reports a should-show event with the trigger and the code 5.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class AdLogger extends BaseAdLoader3<SplashWaterfallLoader> {
	public AdLogger() {
		this("");
	}
	
    public AdLogger(@NotNull String unitId) {
        super(unitId, SessionFactory.INSTANCE, AdTypes.splashType);
    }

    @Override
    public final void requestLoad(@NotNull String trigger) {
        AdReporter.reportShouldShow(unitId, trigger, 5);
    }
}
