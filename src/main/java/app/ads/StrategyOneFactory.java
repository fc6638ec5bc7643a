package app.ads;

import org.jetbrains.annotations.NotNull;

public final class StrategyOneFactory extends LoaderFactory {
    @NotNull
    public static final StrategyOneFactory INSTANCE = new StrategyOneFactory();
    /** The shared instance under the names its other callers use (c_2, the loaders). */
    public static final StrategyOneFactory shared = INSTANCE;
    public static final StrategyOneFactory instance = INSTANCE;

    public StrategyOneFactory() {
        super(1);
    }

    @NotNull
    @Override
    public final AdInstance createLoader(@NotNull String adPlacementId) {
        // Unlike strategy 2, this passes 1 to AdTypeSelector.
        return new AdTypeSelector(adPlacementId, 1);
    }
}
