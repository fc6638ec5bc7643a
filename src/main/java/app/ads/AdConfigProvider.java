package app.ads;

/**
 * The ad configuration as the loaders look it up: ConfigManager keeps one AdConfigItem per ad unit
 * of the /shell/dinit slots (or of the bundled asset until the backend answers).
 */
public final class AdConfigProvider {

    public static final class AdConfigItem {
        /**
         * Which loader factory serves the unit, by the slot's format code: 1 StrategyOneFactory (banner), 2 StrategyTwoFactory (inter), 3 BannerAdapterFactory (native), 4 InterstitialAdapterFactory (reward), 5 SessionFactory (open).
         */
        public final int strategyType;

        public AdConfigItem(int strategyType) {
            this.strategyType = strategyType;
        }

        /**
         * The unit's waterfall items (the slot's items, ConfigManager.parseConfig), which the loaders load in turn
         * (BaseAdLoader2).
         */
        public final java.util.ArrayList<AdInfo2> adInfos = new java.util.ArrayList<>();

        /** The strategy type under the name BaseAdLoader2 compares with its worker's type. */
        public int getType() {
            return strategyType;
        }

        /** The strategy type under the names the bidding code reads it by (mode 2: keys of bids are registered). */
        public int getMode() {
            return strategyType;
        }

        public int getSdkName() {
            return strategyType;
        }
    }
}
