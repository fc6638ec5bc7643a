package app.ads;

/**
 * The ad configuration as the loaders look it up: ConfigManager keeps one AdConfigItem per ad unit
 * of the /shell/dinit slots (or of the bundled asset until the backend answers).
 */
public final class AdConfigProvider {

    public static final class AdConfigItem {
        /**
         * Which loader factory serves the unit: 1 StrategyOneFactory, 2 StrategyTwoFactory.
         */
        public final int strategyType;

        public AdConfigItem(int strategyType) {
            this.strategyType = strategyType;
        }
    }
}
