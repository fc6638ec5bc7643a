package app.ads;

import org.jetbrains.annotations.NotNull;

public final class StrategyTwoFactory extends LoaderFactory {
    @NotNull
    public static final StrategyTwoFactory INSTANCE = new StrategyTwoFactory();
    /** The shared instance under the names its other callers use (c_2, the loaders). */
    public static final StrategyTwoFactory shared = INSTANCE;
    public static final StrategyTwoFactory instance = INSTANCE;

    public StrategyTwoFactory() {
        super(2);
    }

    @NotNull
    @Override
    public final AdInstance createLoader(@NotNull String adPlacementId) {
        // Unlike strategy 1, this passes 0 to AdTypeSelector.
        return new AdTypeSelector(adPlacementId, 0);
    }
}
