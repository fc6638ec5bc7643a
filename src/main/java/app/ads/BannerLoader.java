/*
 * Banner loader built from StrategyOneFactory and the banner ad type; a load request only reports
 * a should-show event for its unit id.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class BannerLoader extends BaseAdLoader3<BannerAdHolder> {
    public BannerLoader() {
        // With no argument, the unit id is empty.
        this("");
    }

    @Override // app.ads.BaseAdLoader3
    public final void requestLoad(@NotNull String payload) {
        String defaultPlacement = this.unitId;
        // The final 1 is passed as given to AdReporter.reportShouldShow.
        AdReporter.reportShouldShow(defaultPlacement, payload, 1);
    }

    public BannerLoader(@NotNull String str) {
        super(str, StrategyOneFactory.instance, AdTypes.bannerType);
    }
}
