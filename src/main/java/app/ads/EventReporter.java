/*
 * A loader built on the interstitial adapter factory with AdTypes.rewardType; a load request only
 * reports a should-show event for its unit and scene, with code 4.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class EventReporter extends BaseAdLoader3<InterstitialWaterfallLoader> {
   public EventReporter() {
      this("");
   }

   public EventReporter(@NotNull String unitId) {
      super(unitId, InterstitialAdapterFactory.INSTANCE, AdTypes.rewardType);
   }

   @Override
   public final void requestLoad(@NotNull String scene) {
      AdReporter.reportShouldShow(this.unitId, scene, 4);
   }
}
